/*
 * Reacts to player callbacks for a podcast manager. When an extended ad ends or fails, it tears
 * that ad down and resumes the main player. Errors, pauses and resumes are forwarded as
 * notifications through UtilsPhone.runIfOnMainThread, and the remaining callbacks do nothing.
 */
package com.obleno.core.podcastlistener

import com.ad.core.podcast.AdPodcastManager
import com.ad.core.podcast.ErrorNotification
import com.ad.core.podcast.PausePlayingNotification
import com.ad.core.podcast.ResumePlayingNotification
import com.ad.core.utils.phone.UtilsPhone
import com.obleno.common.AdPlayer

class PodcastPlayerListener(private val podcastManager: AdPodcastManager) : AdPlayer.Listener {

    override fun onEnded() {
        // Cleanup runs only while an extended ad is active: the ad is dropped, its player is reset
        // and the flag is cleared before the main player restarts.
        if (podcastManager.isPlayingExtendedAd) {
            podcastManager.adBreakManager?.removeExtendedAd()
            podcastManager.extendedPlayer?.reset()
            podcastManager.isPlayingExtendedAd = false
            podcastManager.player.play()
        }
    }

    override fun onError(error: String) {
        if (podcastManager.isPlayingExtendedAd) {
            podcastManager.adBreakManager?.removeExtendedAd()
            podcastManager.extendedPlayer?.reset()
            podcastManager.isPlayingExtendedAd = false
            podcastManager.player.play()
        }

        // Reported even when no extended ad was playing, after any cleanup above.
        UtilsPhone.runIfOnMainThread(ErrorNotification(podcastManager, error, null))
    }

    override fun onResume() {
        UtilsPhone.runIfOnMainThread(ResumePlayingNotification(podcastManager, null))
    }

    override fun onPause() {
        UtilsPhone.runIfOnMainThread(PausePlayingNotification(podcastManager, null))
    }

    override fun onBuffering() { }

    override fun onSeekToTrackEnd(index: Int) {}

    override fun onLoading(integer: Int?) { }

    override fun onLoadingFinished(integer: Int?) { }

    override fun onBufferingFinished() { }

    override fun onPlay() { }
}
