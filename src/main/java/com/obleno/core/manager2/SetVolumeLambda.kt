/*
 * Forwards the fixed volume to the manager's onVolumeChanged2 when run.
 */
package com.obleno.core.manager2

internal class SetVolumeLambda(private val manager: AdManagerImpl, private val volume: Float) : () -> Unit {

    override operator fun invoke() {
        manager.onVolumeChanged2(volume)
    }
}
