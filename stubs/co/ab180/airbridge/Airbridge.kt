// Stand-in for the Airbridge tracking SDK (not served by any registry): it tracks nothing, so
// starting and stopping tracking has no effect.
package co.ab180.airbridge

object Airbridge {
    fun startTracking() {}

    fun stopTracking() {}
}
