/*
 * Outside an extended ad, reports the latest URI as finished to each listener; during one, it ends
 * the ad break instead.
 */
package com.ad.core.streaming

class PlaybackFinishedNotifier(
    private val manager: AdStreamManager,
) {

    suspend fun run() {
        if (!manager.isPlayingExtendedAd) {
            manager.latestUri?.let { uri ->
                manager.listenerList.forEach { listener ->
                    listener.didFinishPlayingUrl(manager, uri)
                }
            }
        } else {
            manager.adBreakFinished()
        }
    }
}
