/*
 * Sets the manager's onEndedCalled flag, then ends the current ad with its adStartedPlaying entry.
 */
package com.obleno.core.manager2

internal class EndCurrentAdLambda(private val manager: AdManagerImpl) : () -> Unit {

    override operator fun invoke() {
        manager.onEndedCalled = true
        val index = manager.currentAdIndex
        // The flag stays set even when there is no current ad.
        if (index < 0) {
            return
        }
        manager.endCurrentAd(manager.adStartedPlaying[index])
    }
}
