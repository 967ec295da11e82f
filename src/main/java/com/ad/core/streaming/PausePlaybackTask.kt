/*
 * When paused during paused buffering and outside an extended ad, cancels the ad-break timeout and
 * notifies listeners.
 */
package com.ad.core.streaming

import com.obleno.common.Utils

class PausePlaybackTask(
    private val manager: AdStreamManager,
) {

    suspend fun run() {
        if (!manager.isPlayingExtendedAd && manager.player.isBufferingWhilePaused) {
            manager.adBreakTimeoutTask?.let { runnable ->
                manager.mainHandler.removeCallbacks(runnable)
            }
            // Keeps only the remaining delay: 30000 ms with 10000 ms elapsed since
            // lastUptimeMillis leaves 20000 ms.
            manager.callbackDelayMillis -= (Utils.getUptimeMillis() - manager.lastUptimeMillis)
            manager.latestUri?.let { latestUri ->
                manager.listenerList.forEach { listener ->
                    listener.didPausePlayingUrl(manager, latestUri)
                }
            }
        }
    }
}
