/*
 * Relays every proxy player event to the stream manager and then to its ad break manager when one
 * exists. Buffering and loading pause the ad break timeout task on the main thread and shrink
 * callbackDelayMillis by the time that has passed. Their finishing events post the task again with
 * only that remaining delay. onEnded sets stopRequested, and the next onPlay clears it after
 * calling onFirstChunkPlay. Pause, resume, error, end and metadata work runs through tasks handed
 * to runIfOnMainThread.
 */
package com.obleno.core.playback

import com.ad.core.ProxyPlayerOutEventListener
import com.ad.core.streaming.AdStreamManager
import com.ad.core.streaming.MetadataUpdater
import com.ad.core.streaming.PausePlaybackTask
import com.ad.core.streaming.PlaybackErrorNotifier
import com.ad.core.streaming.PlaybackFinishedNotifier
import com.ad.core.streaming.ResumePlaybackTask
import com.ad.core.utils.phone.UtilsPhone
import com.obleno.common.AdPlayer
import com.obleno.common.MediaPlayerState
import com.obleno.common.Utils

class AdStreamPlayerListener(private val streamManager: AdStreamManager) : ProxyPlayerOutEventListener {

    override fun onBuffering() {
        // Stop the timeout task while buffering and keep only the time it still has left
        UtilsPhone.runIfOnMainThread {
            // The timer is only touched outside extended ads and while the player is buffering
            // while paused; otherwise only the ad break manager hears of it.
            if (!streamManager.isPlayingExtendedAd && streamManager.player.isBufferingWhilePaused) {
                streamManager.adBreakTimeoutTask?.let { task -> streamManager.mainHandler.removeCallbacks(task) }
                // For example, with a delay of 5000 ms, lastUptimeMillis at 1000 and buffering at
                // 3000, the remaining delay becomes 3000 ms.
                streamManager.callbackDelayMillis -= Utils.uptimeMillis - streamManager.lastUptimeMillis
            }
        }
        streamManager.adBreakManager?.onBuffering()
    }

    override fun onBufferingFinished() {
        // Restart the timeout task with the time it had left
        UtilsPhone.runIfOnMainThread {
            if (!streamManager.isPlayingExtendedAd && streamManager.player.isBufferingWhilePaused) {
                // Resetting the reference time lets the next pause subtract only the time spent
                // since this restart.
                streamManager.lastUptimeMillis = Utils.uptimeMillis
                // Any pending post is removed first so the task is not left queued twice before
                // the new post.
                if (streamManager.mainHandler.hasMessages(0)) {
                    streamManager.adBreakTimeoutTask?.let { task -> streamManager.mainHandler.removeCallbacks(task) }
                }
                streamManager.adBreakTimeoutTask?.let { task -> streamManager.mainHandler.postDelayed(task, streamManager.callbackDelayMillis) }
            }
        }
        streamManager.adBreakManager?.onBufferingFinished()
    }

    override fun onEnded() {
        // The flag makes the next onPlay call onFirstChunkPlay once.
        streamManager.stopRequested = true
        UtilsPhone.runIfOnMainThread(PlaybackFinishedNotifier(streamManager, null))
        streamManager.adBreakManager?.onEnded()
    }

    override fun onError(id: String?, pError: MediaPlayerState.PlayerError) {
        // A null error message reaches the ad break manager as an empty string.
        streamManager.adBreakManager?.onError(pError.error.message.orEmpty())
        UtilsPhone.runIfOnMainThread(PlaybackErrorNotifier(streamManager, pError, null))
    }

    override fun onLoading(delay: Int?) {
        // Stop the timeout task while loading and keep only the time it still has left
        UtilsPhone.runIfOnMainThread {
            if (!streamManager.isPlayingExtendedAd && streamManager.player.isBufferingWhilePaused) {
                streamManager.adBreakTimeoutTask?.let { task -> streamManager.mainHandler.removeCallbacks(task) }
                // Same arithmetic as buffering: the time elapsed since lastUptimeMillis is taken
                // off the remaining delay.
                streamManager.callbackDelayMillis -= Utils.uptimeMillis - streamManager.lastUptimeMillis
            }
        }
        streamManager.adBreakManager?.onLoading(delay)
    }

    override fun onLoadingFinished(delay: Int?) {
        // Restart the timeout task with the time it had left
        UtilsPhone.runIfOnMainThread {
            if (!streamManager.isPlayingExtendedAd && streamManager.player.isBufferingWhilePaused) {
                streamManager.lastUptimeMillis = Utils.uptimeMillis
                if (streamManager.mainHandler.hasMessages(0)) {
                    streamManager.adBreakTimeoutTask?.let { task -> streamManager.mainHandler.removeCallbacks(task) }
                }
                streamManager.adBreakTimeoutTask?.let { task -> streamManager.mainHandler.postDelayed(task, streamManager.callbackDelayMillis) }
            }
        }
        streamManager.adBreakManager?.onLoadingFinished(delay)
    }

    override fun onMetadata(metadata: List<AdPlayer.MetadataItem>) {
        // During an extended ad the stream metadata is left unchanged, but the ad break manager
        // still receives it.
        if (!streamManager.isPlayingExtendedAd) {
            UtilsPhone.runIfOnMainThread(MetadataUpdater(metadata, streamManager, null))
        }
        streamManager.adBreakManager?.onMetadata(metadata)
    }

    override fun onPause() {
        UtilsPhone.runIfOnMainThread(PausePlaybackTask(streamManager, null))
        streamManager.adBreakManager?.onPause()
    }

    override fun onPlay() {
        if (streamManager.stopRequested) {
            streamManager.onFirstChunkPlay()
            streamManager.stopRequested = false
        }
        streamManager.adBreakManager?.onPlay()
    }

    override fun onResume() {
        UtilsPhone.runIfOnMainThread(ResumePlaybackTask(streamManager, null))
        streamManager.adBreakManager?.onResume()
    }

    /**
     * Only the ad break manager handles seeks; the stream manager is not touched.
     */
    override fun onSeekToTrackEnd(trackIndex: Int) {
        streamManager.adBreakManager?.onSeekToTrackEnd(trackIndex)
    }
}
