package com.obleno.core.manager2

internal class SetVolumeAction(private val player: AdManagerImpl, private val volume: Float) : () -> Unit {

    override operator fun invoke() {
        // The volume is forwarded as given, with no range check here.
        player.onVolumeChanged(volume)
    }
}
