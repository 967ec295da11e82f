/*
 * Pushes a captured play-head time, plus the player's duration read at call time, to each manager
 * listener.
 */
package com.ad.core.podcast

class PlayHeadReporter(private val podcastManager: AdPodcastManager, private val currentTime: Double) {
    fun report() {
        podcastManager.listeners.forEach {
            it.onPlayHeadReport(podcastManager, currentTime, podcastManager.player.duration)
        }
    }
}
