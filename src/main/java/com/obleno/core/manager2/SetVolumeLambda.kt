package com.obleno.core.manager2

class SetVolumeLambda(private val manager: AdManagerImpl, private val volume: Float) {

    operator fun invoke() {
        // Forwards the captured volume to the manager when invoked.
        manager.onVolumeChanged2(volume)
    }
}
