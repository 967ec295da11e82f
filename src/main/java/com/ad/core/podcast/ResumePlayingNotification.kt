/*
 * Tells each manager listener that latestUri resumed; sends nothing while latestUri is null.
 */
package com.ad.core.podcast

internal class ResumePlayingNotification(private val manager: AdPodcastManager) {

    fun notifyListeners() {
        val uri = this.manager.latestUri
        if (null != uri) {
            for (listener in this.manager.listeners) {
                listener.didResumePlayingUrl(this.manager, uri)
            }
        }
    }
}
