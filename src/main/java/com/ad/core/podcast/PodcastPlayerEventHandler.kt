/*
 * Relays player lifecycle events to the manager's ad break manager, if it has one, and then drives
 * play-head monitoring and listener callbacks. Play and resume start monitoring, while pause, end
 * and error stop it. Pause, resume, end and error notifications go through runIfOnMainThread.
 * Loading-finished reports reach listeners directly on the calling thread.
 */
package com.ad.core.podcast

import com.ad.core.ProxyPlayerOutEventListener
import com.ad.core.utils.phone.UtilsPhone
import com.obleno.common.AdPlayer
import com.obleno.common.MediaPlayerState

class PodcastPlayerEventHandler(private val podcastManager: AdPodcastManager) : ProxyPlayerOutEventListener {

    override fun onPlay() {
        podcastManager.adBreakManager?.onResume()
        podcastManager.startMonitoringPlayHead()
    }

    override fun onEnded() {
        podcastManager.adBreakManager?.onEnded()
        podcastManager.update()
        podcastManager.stopMonitoringPlayHead()
        podcastManager.onEndPlayback()
        // Listeners are notified on the main thread; off it, runIfOnMainThread posts the call there.
        UtilsPhone.runIfOnMainThread { FinishPlayingNotification(podcastManager).notifyListeners() }
    }

    override fun onPause() {
        podcastManager.adBreakManager?.onPause()
        podcastManager.stopMonitoringPlayHead()
        UtilsPhone.runIfOnMainThread {
            // With no latestUri, no listener hears of the pause, but the ad break manager and
            // monitoring are still updated.
            podcastManager.latestUri?.let { uri ->
                podcastManager.listeners.forEach {
                    it.didPausePlayingUrl(
                        podcastManager,
                        uri
                    )
                }
            }
        }
    }

    override fun onResume() {
        podcastManager.adBreakManager?.onResume()
        podcastManager.startMonitoringPlayHead()
        UtilsPhone.runIfOnMainThread {
            // The null rule from pause applies here too: without latestUri, listeners hear nothing
            // of the resume.
            podcastManager.latestUri?.let { uri ->
                podcastManager.listeners.forEach {
                    it.didResumePlayingUrl(
                        podcastManager,
                        uri
                    )
                }
            }
        }
    }

    override fun onBufferingFinished() {
        podcastManager.adBreakManager?.onBufferingFinished()
    }

    override fun onBuffering() {
        podcastManager.adBreakManager?.onBuffering()
    }

    override fun onLoadingFinished(integer: Int?) {
        podcastManager.adBreakManager?.onLoadingFinished(integer)
        // Once loading finishes, listeners get one play-head report read live from the player,
        // sent on whatever thread delivered this event.
        podcastManager.listeners.forEach {
            it.onPlayHeadReport(
                podcastManager,
                podcastManager.player.currentTime,
                podcastManager.player.duration
            )
        }
    }

    override fun onLoading(integer: Int?) {
        podcastManager.adBreakManager?.onLoading(integer)
    }

    override fun onError(s: String?, playerError: MediaPlayerState.PlayerError) {
        // The ad break manager gets only the error's message text, empty when the message is null,
        // while listeners get the whole PlayerError.
        podcastManager.adBreakManager?.onError(playerError.error.message ?: "")
        podcastManager.stopMonitoringPlayHead()
        UtilsPhone.runIfOnMainThread {
            PlayerErrorNotification(podcastManager, playerError).notifyListeners()
        }
    }

    override fun onMetadata(metadataList: MutableList<AdPlayer.MetadataItem>) {
        podcastManager.adBreakManager?.onMetadata(metadataList)
        // Only the first metadata item keyed RAD is passed on, together with the URI as text.
        // Other items go only to the ad break manager, and with no RAD item no call is made.
        metadataList.firstOrNull { it.key == "RAD" }?.let {
            podcastManager.onRadMetadata(
                podcastManager.latestUri.toString(),
                it.value
            )
        }
    }

    override fun onSeekToTrackEnd(i: Int) {
        podcastManager.adBreakManager
    }
}
