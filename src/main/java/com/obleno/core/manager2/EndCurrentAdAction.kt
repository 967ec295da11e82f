package com.obleno.core.manager2

internal class EndCurrentAdAction(private val player: AdManagerImpl) : () -> Unit {

    override operator fun invoke() {
        // Ends without completion notification, unlike EndAndPlayNextAction.
        player.endCurrentAd(false)
    }
}
