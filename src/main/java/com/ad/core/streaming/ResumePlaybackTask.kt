/*
 * Restarts the paused ad-break timeout with the remaining delay and reports resumption to
 * listeners, but only outside an extended ad while the player is buffering when paused.
 */
package com.ad.core.streaming

import com.obleno.common.Utils

class ResumePlaybackTask(
    private val manager: AdStreamManager,
) {

    suspend fun run() {
        if (!manager.isPlayingExtendedAd && manager.player.isBufferingWhilePaused) {
            // Marks the restart time so that a later pause can subtract the elapsed span from
            // callbackDelayMillis.
            manager.lastUptimeMillis = Utils.getUptimeMillis()
            if (manager.mainHandler.hasMessages(0)) {
                manager.adBreakTimeoutTask?.let { runnable ->
                    manager.mainHandler.removeCallbacks(runnable)
                }
            }
            manager.adBreakTimeoutTask?.let { runnable ->
                manager.mainHandler.postDelayed(runnable, manager.callbackDelayMillis)
            }
            manager.latestUri?.let { latestUri ->
                manager.listenerList.forEach { listener ->
                    listener.didResumePlayingUrl(manager, latestUri)
                }
            }
        }
    }
}
