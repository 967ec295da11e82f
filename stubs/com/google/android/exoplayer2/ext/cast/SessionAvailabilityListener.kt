/* Stand-in for ExoPlayer's cast extension (exoplayer-cast is not served here). */
package com.google.android.exoplayer2.ext.cast

/** Told when a Cast session starts or ends. */
interface SessionAvailabilityListener {
    fun onCastSessionAvailable()
    fun onCastSessionUnavailable()
}
