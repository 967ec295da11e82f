/*
 * Drives podcast playback through either a local ExoPlayer wrapper or the shared cast player,
 * using the cast player whenever it reports itself available. Callers set currentPodcastAlbum,
 * then call setupExoPlayer or setupCastPlayer to choose the track and restore saved progress, then
 * startPlayer. Player callbacks land in onPlayerStateChanged, which starts or stops a 250 ms
 * progress loop and moves to the next episode when one ends. Progress, play/pause state and
 * episode changes are posted on the default EventBus, and end-of-track analytics go out from a
 * background coroutine. release tears down the notification, listeners, the loop and pending jobs,
 * and can keep the ExoPlayer for reuse.
 */
package com.talvafen.panther.sdk.feature.player.podcast

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.support.v4.media.session.MediaSessionCompat
import com.talvafen.analytics.sdk.BALAnalytics
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.commons.db.Album
import com.talvafen.commons.utils.BALDeviceUtils
import com.talvafen.commons.utils.BALPodcastManager
import com.talvafen.panther.sdk.feature.player.BALPlayerEvents
import com.talvafen.panther.sdk.feature.player.cast.BALCastPlayerManager
import com.talvafen.panther.sdk.feature.player.manager.BALPlayerManager
import com.talvafen.panther.sdk.feature.player.manager.BasePlayerManager
import com.talvafen.panther.sdk.ui.fragment.fragmentPlaylist.PlayerStateEvent
import com.talvafen.panther.sdk.ui.fragment.podcastFragment.PodcastPlayPausedEvent
import com.talvafen.panther.sdk.ui.fragment.podcastFragment.PodcastPlaybackEnded
import com.talvafen.panther.sdk.ui.fragment.podcastFragment.PodcastPlaybackStarted
import com.talvafen.panther.sdk.ui.playerView.PodcastDurationEvent
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class PodcastPlayerManager(context: Context) : BasePlayerManager(context) {
    private val podcastManager by lazy { getPodcastManagerInstance() }
    private val castPlayerManager by lazy { getCastPlayerManagerInstance() }

    /**
     * Created lazily by setupExoPlayer and reused afterwards; null until then and again after
     * releaseExoPlayer, so every access goes through a null check.
     */
    private var podcastPlayer: PodcastExoPlayer? = null
    private var notificationManager: PodcastNotificationManager? = null
    /**
     * Id of the episode loaded into the local player, or 0 when the track has no id or after
     * release; it keys the saved-progress lookups and the posted events.
     */
    private var currentPodcastId: Int = 0
    /**
     * Must be assigned before advancePodcastIndex or playOtherEpisode runs, otherwise reading it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var currentPodcastAlbum: Album
    /**
     * Assigned by setupExoPlayer or setupCastPlayer; currentPlayingTrack and launchPlayerEvent
     * throw if neither has run.
     */
    lateinit var currentPodcastTrack: TrackListItem
    private var handler: Handler = Handler()
    /**
     * Posts the position once, then reposts itself, so it keeps running until cancelRunnable
     * removes it from the handler.
     */
    private val progressRunnable = object : Runnable {
        override fun run() {
            postDurationEvent()
            // Rerun this runnable after 250ms
            handler.postDelayed(this, 250)
        }
    }

    companion object {
        private fun getPodcastManagerInstance(): BALPodcastManager {
            return BALPodcastManager.getInstance()
        }

        private fun getCastPlayerManagerInstance(): BALCastPlayerManager {
            return BALCastPlayerManager.getInstance()
        }
    }

    /**
     * Saves progress 0 for the episode being left, then moves the index. Forward stops at the last
     * item, e.g. with 3 items index 2 stays 2. Backward wraps, e.g. index 0 becomes 2.
     * playOtherEpisode reads an unchanged index as the end of the list.
     */
    fun advancePodcastIndex(next: Boolean) {
        val index = currentPodcastAlbum.podcastIndex
        val track = currentPodcastAlbum.podcastItems[index] as TrackListItem
        podcastManager.saveProgress(track.id!!, 0)
        if (next) {
            if (index + 1 < currentPodcastAlbum.podcastItems.size) {
                currentPodcastAlbum.podcastIndex = index + 1
            } else {
                currentPodcastAlbum.podcastIndex = index
            }
        } else {
            if (index - 1 < 0) {
                currentPodcastAlbum.podcastIndex = currentPodcastAlbum.podcastItems.size - 1
            } else {
                currentPodcastAlbum.podcastIndex = index - 1
            }
        }
    }

    fun cancelRunnable() {
        handler.removeCallbacks(progressRunnable)
    }

    fun clearNotification() {
        notificationManager?.onDestroy()
        notificationManager = null
    }

    /**
     * Unlike currentPlayingPosition, returns null instead of 0 when there is no local player.
     */
    fun currentExoPlayerPosition(): Long? {
        return podcastPlayer?.exoPlayer?.currentPosition
    }

    override fun currentPlayingDuration(): Long {
        return podcastPlayer?.exoPlayer?.duration ?: 0L
    }

    override fun currentPlayingPosition(): Long {
        return podcastPlayer?.exoPlayer?.currentPosition ?: 0L
    }

    override fun currentPlayingTrack(): TrackListItem {
        return currentPodcastTrack
    }

    /**
     * Detaches this listener before releasing, so the released player sends no further callbacks
     * here.
     */
    fun releaseExoPlayer() {
        if (podcastPlayer != null) {
            podcastPlayer!!.exoPlayer.removeListener(this)
            podcastPlayer!!.exoPlayer.release()
            podcastPlayer = null
        }
    }

    /**
     * Only stops playback and keeps the instance, so setupExoPlayer can prepare it again without
     * creating a new player.
     */
    fun stopPodcastPlayer() {
        if (podcastPlayer != null) {
            podcastPlayer!!.exoPlayer.stop()
        }
    }

    /**
     * Runs on every tick of the progress loop and posts only while the active player is playing.
     * When casting, the position comes from the cast player but the duration from the local
     * ExoPlayer, or 0 if there is none.
     */
    fun postDurationEvent() {
        if (castPlayerManager.isCastPlayerAvailable()) {
            if (castPlayerManager.castPlayer.isPlaying) {
                EventBus.getDefault().post(
                    PodcastDurationEvent(
                        currentPodcastId,
                        castPlayerManager.castPlayer.currentPosition,
                        podcastPlayer?.exoPlayer?.duration ?: 0
                    )
                )
            }
        } else {
            if (podcastPlayer?.exoPlayer != null && podcastPlayer?.exoPlayer?.isPlaying!!) {
                EventBus.getDefault().post(
                    PodcastDurationEvent(
                        currentPodcastId,
                        podcastPlayer?.exoPlayer?.currentPosition ?: 0,
                        podcastPlayer?.exoPlayer?.duration ?: 0
                    )
                )
            }
        }
    }

    /**
     * Any playback error just pauses whichever player is active; the episode and index stay as
     * they are.
     */
    override fun onPlayerError(error: PlaybackException) {
        pausePlayer()
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        super.onPlayerStateChanged(playWhenReady, playbackState)
        // Ready with playWhenReady means playing: the progress loop starts and listeners are told
        // playback began. Ready without it means paused, and the loop stops.
        if (playWhenReady && playbackState == Player.STATE_READY) {
            setupRunnable()
            EventBus.getDefault().post(PodcastPlaybackStarted(currentPodcastId))
            EventBus.getDefault().post(PodcastPlayPausedEvent(false))
        } else if (!playWhenReady && playbackState == Player.STATE_READY) {
            cancelRunnable()
            EventBus.getDefault().post(PodcastPlayPausedEvent(true))
        }
        // A local track that ends while playing advances without the pre-roll check. An idle cast
        // player whose media client has finished advances with the default check.
        when (playbackState) {
            Player.STATE_ENDED -> if (playWhenReady) {
                playOtherEpisode(next = true, checkPreRoll = false)
            }
            Player.STATE_IDLE -> if (castPlayerManager.isCastPlayerAvailable() && castPlayerManager.mediaClientFinished()) {
                playOtherEpisode(next = true)
            }
        }
    }

    fun pausePlayer() {
        if (castPlayerManager.isCastPlayerAvailable()) {
            castPlayerManager.castPlayer.setPlayWhenReady(false)
            val castPlayerState = castPlayerManager.castPlayer.playbackState
        } else {
            podcastPlayer?.pauseExoPlayer()
        }
    }

    /**
     * The progress loop is cancelled first so no position event for the old episode follows the
     * change. The end event is logged either way. Only a real move posts PodcastPlaybackEnded,
     * which leaves loading the new episode to its subscribers.
     */
    fun playOtherEpisode(next: Boolean, checkPreRoll: Boolean = true) {
        cancelRunnable()
        val previousIndex = currentPodcastAlbum.podcastIndex
        advancePodcastIndex(next)
        val index = currentPodcastAlbum.podcastIndex
        // The end of the list is reached when advancePodcastIndex could not move the index, so
        // advancing into the final episode still asks for it to be played.
        val isEndOfPodcasts = index == previousIndex
        val track = currentPodcastAlbum.podcastItems[index] as TrackListItem
        launchPlayerEvent("bal.player.end")
        // The last episode has finished: playback pauses, rewinds to the start and reports a
        // stopped state for that track.
        if (isEndOfPodcasts) {
            pausePlayer()
            podcastPlayer?.seekTo(0)
            EventBus.getDefault().post(track.id?.let { PlayerStateEvent(it, false) })
        } else {
            EventBus.getDefault().post(
                PodcastPlaybackEnded(
                    currentPodcastId,
                    currentPodcastAlbum,
                    checkPreRoll
                )
            )
        }
    }

    /**
     * Pass clearExo = false to keep the ExoPlayer instance stopped but usable; otherwise it is
     * released and the next setupExoPlayer creates a new one.
     */
    fun release(clearExo: Boolean = true) {
        currentPodcastId = 0
        clearNotification()
        podcastManager.release()
        if (castPlayerManager.isCastPlayerInitialized()) {
            castPlayerManager.castPlayer.removeListener(this)
        }

        if (clearExo) {
            releaseExoPlayer()
        } else {
            stopPodcastPlayer()
        }

        cancelRunnable()
        cleanupJobs()
    }

    /**
     * The position is chosen in this order: the explicit argument, then the saved progress for
     * currentPodcastId, then 0.
     */
    fun seekToPodcast(position: Long? = null) {
        val podcastPosition = position ?: podcastManager.getProgress(currentPodcastId) ?: 0L
        if (castPlayerManager.isCastPlayerAvailable()) {
            castPlayerManager.castPlayer.seekTo(podcastPosition)
        } else {
            podcastPlayer?.seekTo(podcastPosition)
        }
    }

    /**
     * The fallback position uses the saved progress for currentPodcastId, which this method does
     * not change. After loading the album's current item on the cast device, the local player is
     * paused so the two do not play at once.
     */
    fun setupCastPlayer(album: Album?, position: Long? = null) {
        val podcastPosition = position ?: podcastManager.getProgress(currentPodcastId) ?: 0L
        album?.let {
            // setup cast player here
            currentPodcastTrack = it.podcastItems[it.podcastIndex] as TrackListItem
            castPlayerManager.loadItem(currentPodcastTrack.title, currentPodcastTrack.artist, currentPodcastTrack.cover_image_url, currentPodcastTrack.file_url!!, 1, podcastPosition)
            castPlayerManager.updateMetadata(currentPodcastTrack.title, currentPodcastTrack.artist, currentPodcastTrack.cover_image_url, currentPodcastTrack.albumName)
            podcastPlayer?.exoPlayer?.setPlayWhenReady(false)
            podcastPlayer?.exoPlayer?.playbackState
        }
    }

    /**
     * The existing player is stopped and prepared again instead of being recreated. The progress
     * loop is cancelled first so it cannot report the previous track. The seek comes after prepare
     * and goes to the saved progress as adjusted by restartProgressIfNeeded against the track
     * duration.
     */
    fun setupExoPlayer(item: TrackListItem) {
        currentPodcastTrack = item
        currentPodcastId = item.id ?: 0

        cancelRunnable()

        if (podcastPlayer == null) {
            podcastPlayer = PodcastExoPlayer(context)
        } else {
            podcastPlayer?.stopExoPlayer()
        }
        podcastPlayer?.addListener(this)
        podcastPlayer?.prepare(item)

        val progress = podcastManager.getProgress(item.id ?: 0) ?: 0L
        val validProgress = podcastManager.restartProgressIfNeeded(item.id ?: 0, progress, item.duration)

        podcastPlayer?.seekTo(validProgress)
    }

    fun setupMediaDescription(bundle: Bundle): Bundle {
        return notificationManager?.setupMediaDescription(bundle) ?: bundle
    }

    /**
     * Only the first call builds the notification manager. Later calls only swap the album, so a
     * new token or listener passed then has no effect.
     */
    fun setupNotificationManager(
        podcastAlbum: Album,
        token: MediaSessionCompat.Token,
        listener: PlayerNotificationManager.NotificationListener?
    ) {
        if (notificationManager == null) {
            notificationManager = PodcastNotificationManager(
                context,
                podcastAlbum,
                token,
                listener
            )
        } else {
            notificationManager?.updatePodcast(podcastAlbum)
        }
    }

    fun setupRunnable(): Boolean {
        // Start our Runnable
        return handler.post(progressRunnable)
    }

    /**
     * Registers this as the cast player's listener on each start; release removes it again.
     */
    fun startPlayer() {
        if (castPlayerManager.isCastPlayerAvailable()) {
            castPlayerManager.castPlayer.addListener(this)
            castPlayerManager.castPlayer.setPlayWhenReady(true)
            val castPlayerState = castPlayerManager.castPlayer.playbackState
        } else {
            podcastPlayer?.playExoPlayer()
        }
    }

    /**
     * Points the notification and media session at whichever player is active; with no cast and no
     * local player, both keep their current player.
     */
    fun updateNotification(mediaSessionConnector: MediaSessionConnector) {
        if (castPlayerManager.isCastPlayerAvailable()) {
            notificationManager?.setPlayer(castPlayerManager.castPlayer)
            mediaSessionConnector.setPlayer(castPlayerManager.castPlayer)
        } else {
            podcastPlayer?.exoPlayer?.let {
                notificationManager?.setPlayer(it)
                mediaSessionConnector.setPlayer(it)
            }
        }
    }

    /**
     * The track and elapsed progress are read on the calling thread before the coroutine starts,
     * so later track changes do not affect this event. The format is m4a when the track has no HLS
     * manifest URL or the player type is cast, and hls otherwise.
     */
    private fun launchPlayerEvent(event: String) {
        val track = currentPodcastTrack
        val elapsed = podcastManager.getProgress(currentPodcastId)?.let {
            it.toFloat()
        }
        GlobalScope.launch(Dispatchers.IO) {
            val type: String = BALPlayerManager.getInstance().getPlayerType()
            val androidAudioManager =
                BALPlayerManager.getInstance().getPantherPlayerService()?.androidAudioManager
            val playerVolume = BALDeviceUtils.volumeLevel(androidAudioManager)
            val playerFormat =
                if (track.hls_manifest_url.isNullOrEmpty() || type == "cast") "m4a" else "hls"
            val playerEvent = BALPlayerEvents.buildPlayerEvent(
                track,
                context,
                type,
                playerVolume,
                playerFormat,
                elapsed
            )
            BALAnalytics.getInstance().track(event, playerEvent)
        }
    }
}
