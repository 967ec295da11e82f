package com.obleno.core.manager2

class EndAndPlayNextAction(private val player: AdManagerImpl) {

    operator fun invoke() {
        // Ends with completion notified, then plays whichever ad is current afterwards.
        player.endCurrentAd(notifyCompletion = true)
        player.playCurrentAd()
    }
}
