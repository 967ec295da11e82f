/*
 * Marks the current ad DidResumePlaying, stops continuous-play buffering and reports trackings
 * before a single checkNow. It is skipped when inactive or no ad is current (index -1).
 */
package com.obleno.core.adbreak

import com.ad.core.adBaseManager.AdEvent

internal class ResumePlayingCoroutine(private val player: AdBreakController) {

    fun run() {
        if (player.active && player.currentAdIndex != -1) {
            player.adStateList[player.currentAdIndex] = AdEvent.Type.State.DidResumePlaying
            player.continuousPlay?.stopBuffering()
            player.reportCurrentAdTrackings()
            player.checkNow()
        }
    }
}
