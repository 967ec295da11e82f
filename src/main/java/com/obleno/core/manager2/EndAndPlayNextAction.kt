package com.obleno.core.manager2

internal class EndAndPlayNextAction(private val player: AdManagerImpl) : () -> Unit {

    override operator fun invoke() {
        // Ends with completion notified, then plays whichever ad is current afterwards.
        player.endCurrentAd(true)
        player.playCurrentAd()
    }
}
