package com.obleno.core.adbreak

internal class SyncVolumeCoroutine(private val player: AdBreakController) {

    /**
     * Volume values here use a 0 to 100 scale.
     */
    fun run() {
        // Falls back to full volume when no player is attached
        player.applyVolume(player.player?.getVolume() ?: 100.0f)
    }
}
