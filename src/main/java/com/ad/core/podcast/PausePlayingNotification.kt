/*
 * Tells each manager listener that latestUri paused; sends nothing while latestUri is null.
 */
package com.ad.core.podcast

internal class PausePlayingNotification(private val manager: AdPodcastManager) {

    fun notifyListeners() {
        val uri = this.manager.latestUri
        if (null != uri) {
            for (listener in this.manager.listeners) {
                listener.didPausePlayingUrl(this.manager, uri)
            }
        }
    }
}
