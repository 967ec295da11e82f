package com.obleno.core.manager2

internal class PlayAction(private val player: AdManagerImpl) : () -> Unit {
    override operator fun invoke() {
        // Once play has been called, canBePlayed is no longer checked.
        if (!player.playHasBeenCalled && !player.checkIfAdCanBePlayed()) {
            return
        }
        player.playCurrentAd()
        player.logPlay(player.adsList.getOrNull(player.currentAdIndex))
    }
}
