package com.obleno.core.manager2

class SetVolumeAction(private val player: AdManagerImpl, private val volume: Float) {

    operator fun invoke() {
        // The volume is forwarded as given, with no range check here.
        player.onVolumeChanged(volume)
    }
}
