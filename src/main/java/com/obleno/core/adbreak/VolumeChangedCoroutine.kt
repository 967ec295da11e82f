/*
 * Passes the new volume first to onVolumeChanged, then to applyVolume on the controller.
 */
package com.obleno.core.adbreak

internal class VolumeChangedCoroutine(
    private val player: AdBreakController,
    private val volume: Float
) {

    fun run() {
        player.onVolumeChanged(volume)
        player.applyVolume(volume)
    }
}
