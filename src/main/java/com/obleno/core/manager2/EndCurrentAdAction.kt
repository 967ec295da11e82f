package com.obleno.core.manager2

class EndCurrentAdAction(private val player: AdManagerImpl) {

    operator fun invoke() {
        // Ends without completion notification, unlike EndAndPlayNextAction.
        player.endCurrentAd(notifyCompletion = false)
    }
}
