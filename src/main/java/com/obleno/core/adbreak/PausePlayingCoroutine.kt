/*
 * Marks the current ad DidPausePlaying, then calls checkNow on either side of starting
 * continuous-play buffering before reporting trackings. It is skipped when inactive or no ad is
 * current (index -1).
 */
package com.obleno.core.adbreak

import com.ad.core.adBaseManager.AdEvent

internal class PausePlayingCoroutine(private val player: AdBreakController) {

    fun run() {
        if (player.active && player.currentAdIndex != -1) {
            player.adStateList[player.currentAdIndex] = AdEvent.Type.State.DidPausePlaying
            player.checkNow()
            player.continuousPlay?.startBuffering()
            player.checkNow()
            player.reportCurrentAdTrackings()
        }
    }
}
