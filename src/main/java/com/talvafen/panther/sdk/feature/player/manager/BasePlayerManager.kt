/*
 * Sends analytics events about playback as a base for player managers, with subclasses supplying
 * the current track, its duration and its position. Player state changes drive it: ready while
 * playing starts a repeating one-minute job, and pausing, a livestream going idle or cleanupJobs
 * cancels it. Two coroutine jobs live in fields, and each start cancels the previous job of its
 * kind before launching a new one. Event payloads are built and sent on background coroutines, and
 * player errors are reported straight to analytics.
 */
package com.talvafen.panther.sdk.feature.player.manager

import android.content.Context
import com.talvafen.analytics.sdk.BALAnalytics
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.commons.db.Album
import com.talvafen.commons.utils.BALDeviceUtils
import com.talvafen.panther.sdk.analytics.entities.AnalyticsGenericModel
import com.talvafen.panther.sdk.analytics.entities.AnalyticsPlayerErrorModel
import com.talvafen.panther.sdk.analytics.entities.buildAudioType
import com.talvafen.panther.sdk.feature.player.BALPlayerEvents
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The abstract accessors are also called from IO-dispatcher coroutines, not only from the listener
 * thread.
 */
abstract class BasePlayerManager(val context: Context) : Player.Listener {
    /**
     * Repeating one-minute job; only cleanupJobs sets it back to null.
     */
    private var trackPlayingJob: Job? = null
    /**
     * Repeating ten-second job, handled separately from the one-minute job.
     */
    private var playing10sJob: Job? = null

    abstract fun currentPlayingTrack(): TrackListItem

    abstract fun currentPlayingDuration(): Long

    abstract fun currentPlayingPosition(): Long

    fun startTrackPlayingEvent(playlistMode: String, album: Album? = null) {
        trackPlayingJob?.cancel()
        // The fresh scope is tied to no lifecycle, so only a cancel on this field stops the job.
        trackPlayingJob = CoroutineScope(Dispatchers.IO).launch {
            Timber.e("playing event - wait 1 minutes")
            delay(60 * 1000)
            // The loop still ends on cancel, because delay and withContext throw
            // CancellationException.
            while (true) {
                Timber.e("playing event - startTrackPlayingEvent")
                withContext(Dispatchers.Main) {
                    // A mode not listed, such as an empty string, sends nothing, but the loop
                    // keeps running. Events fire at 60 s, 120 s and so on after the start.
                    when (playlistMode) {
                        "playlist" -> launchPlayerEvent("bal.player.playing_1min")
                        "livestream" -> launchLivestreamEvent("bal.player.playing_1min", album = album)
                        "podcast" -> launchPlayerEvent("bal.player.playing_1min")
                    }
                }
                delay(60 * 1000)
            }
        }
    }

    fun cancelPlaying10sEvent() {
        playing10sJob?.cancel()
    }

    fun startTrackPlaying10sEvent(playlistMode: String, album: Album? = null) {
        playing10sJob?.cancel()
        playing10sJob = CoroutineScope(Dispatchers.IO).launch {
            Timber.e("playing event - wait 10 seconds")
            delay(10 * 1000)
            // isActive adds an explicit cancellation check before each send, on top of the one in
            // delay.
            while (isActive) {
                Timber.e("playing event - startTrackPlaying10sEvent")
                withContext(Dispatchers.Main) {
                    when (playlistMode) {
                        "playlist" -> launchPlayerEvent("bal.player.playing_10s")
                        "livestream" -> launchLivestreamEvent("bal.player.playing_10s", album = album)
                        "podcast" -> launchPlayerEvent("bal.player.playing_10s")
                    }
                }
                delay(10 * 1000)
            }
        }
    }

    private fun launchPlayerEvent(event: String) {
        // Guards the division below against a zero duration. For example, position 30000 of
        // duration 120000 gives 0.25.
        if (currentPlayingDuration() > 0) {
            // fraction of the current track already played
            val percentage = currentPlayingPosition().toFloat() / currentPlayingDuration()
            // The track is read inside this coroutine, after the percentage was taken on the
            // calling thread.
            GlobalScope.launch(Dispatchers.IO) {
                val playerType = BALPlayerManager.instance.getPlayerType()
                val volume =
                    BALDeviceUtils.volumeLevel(BALPlayerManager.instance.pantherPlayerService?.androidAudioManager)
                val audioType = buildAudioType(currentPlayingTrack().hls_manifest_url)
                val model =
                    BALPlayerEvents.buildPlayerEvent(
                        currentPlayingTrack(),
                        context,
                        playerType,
                        volume,
                        audioType,
                        percentage
                    )
                BALAnalytics.instance.track(event, model)
            }
        }
    }

    fun cancelTrackPlayingEvent() {
        trackPlayingJob?.cancel()
    }

    fun cleanupJobs() {
        trackPlayingJob?.cancel()
        playing10sJob?.cancel()
        trackPlayingJob = null
        playing10sJob = null
    }

    fun launchLivestreamEvent(event: String, album: Album?) {
        GlobalScope.launch(Dispatchers.IO) {
            val playerType = BALPlayerManager.instance.getPlayerType()
            val volume =
                BALDeviceUtils.volumeLevel(BALPlayerManager.instance.pantherPlayerService?.androidAudioManager)
            // A null album passes a null URL to buildAudioType.
            val audioType = buildAudioType(album?.livechannel_url)
            val model =
                BALPlayerEvents.buildLivestreamEvent(
                    currentPlayingTrack(),
                    context,
                    playerType,
                    volume,
                    audioType
                )
            BALAnalytics.instance.track(event, model)
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        super.onPlayerError(error)
        // A null message becomes the text "null".
        reportStreamError(error.message.toString(), error.errorCode)
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        super.onPlayerStateChanged(playWhenReady, playbackState)
        Timber.d("onPlayerStateChanged $playWhenReady $playbackState")
        // Only livestreams stop the minute job on idle. Other modes keep it running until pause or
        // cleanup.
        if (playbackState == Player.STATE_IDLE && currentPlayingTrack().mode == "livestream") {
            cancelTrackPlayingEvent()
        }
        if (playbackState == Player.STATE_READY) {
            if (playWhenReady) {
                // A null mode becomes "", which matches no branch. No album is passed, so
                // livestream events here carry a null album URL.
                startTrackPlayingEvent(currentPlayingTrack().mode.orEmpty())
            } else {
                cancelTrackPlayingEvent()
                // The pause event is sent only if the duration is positive, because
                // launchPlayerEvent checks it.
                launchPlayerEvent("bal.player.pause")
            }
        }
    }

    fun reportStreamError(errorMessage: String, errorCode: Int) {
        val model = AnalyticsGenericModel(
            playerError = AnalyticsPlayerErrorModel(errorMessage, errorCode),
        )

        BALAnalytics.instance.track("player_stream_error", model)
    }
}
