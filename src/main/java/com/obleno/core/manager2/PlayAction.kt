package com.obleno.core.manager2

class PlayAction(private val player: AdManagerImpl) {
    operator fun invoke() {
        // Once play has been called, canBePlayed is no longer checked.
        if (!player.playHasBeenCalled && !player.canBePlayed()) {
            return
        }
        player.playCurrentAd()
        player.logPlay(player.ads.getOrNull(player.currentAdIndex))
    }
}
