/*
 * Tells each manager listener that latestUri finished playing; sends nothing while latestUri is
 * null.
 */
package com.ad.core.podcast

internal class FinishPlayingNotification(private val manager: AdPodcastManager) {

    fun notifyListeners() {
        val uri = this.manager.latestUri
        if (null != uri) {
            for (listener in this.manager.listeners) {
                listener.didFinishPlayingUrl(this.manager, uri)
            }
        }
    }
}
