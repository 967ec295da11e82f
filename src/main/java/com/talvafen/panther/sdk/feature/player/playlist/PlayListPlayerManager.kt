/*
 * Controls playback of a playlist of TrackListItem entries, sending each track either to the local
 * AudioManager engine or to the cast player, depending on which is available at the time of the
 * call. The setup methods store the listener, event manager, notification manager and media
 * session connector; setupPlayer then starts a track with a cross-fade, cue-in start time and gain
 * worked out from the track data. Player and decoder callbacks are passed on to the
 * PlaylistTrackListener, and failed playback is retried with exponential backoff.
 * updateNotification keeps the notification and media session bound to the active player and sets
 * the skip buttons, and clear and release tear the state down.
 */
package com.talvafen.panther.sdk.feature.player.playlist

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import android.widget.Toast

import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.commons.utils.BALTimerUtils
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.audioengine.AudioDecoder
import com.talvafen.panther.sdk.audioengine.AudioManager
import com.talvafen.panther.sdk.feature.player.cast.BALCastPlayerManager
import com.talvafen.panther.sdk.feature.player.manager.BasePlayerManager
import com.talvafen.panther.sdk.managers.BALPlayerSkipManager
import com.talvafen.panther.sdk.ui.playerView.AudioRenderer
import com.talvafen.panther.sdk.ui.playerView.PlayerEventManager
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.firebase.crashlytics.FirebaseCrashlytics

import timber.log.Timber

import kotlin.math.max
import kotlin.math.pow

class PlayListPlayerManager(context: Context) : BasePlayerManager(context) {

    /**
     * Shared audio engine; it holds the current song and reports positions and durations for both
     * local and cast output.
     */
    private var audioManager: AudioManager = AudioManager.instance()
    private val castPlayerManager: BALCastPlayerManager = BALCastPlayerManager.getInstance()
    private var notificationManager: PlaylistNotificationManager? = null
    private lateinit var playerEventManager: PlayerEventManager
    private lateinit var mediaSessionConnector: MediaSessionConnector
    /**
     * Set by setupPlayer; its size bounds the index that setupPlayer and setCurrentPlayingIndex
     * accept.
     */
    private var playlist: MutableList<TrackListItem>? = null
    private var trackListener: AudioRenderer.PlaylistTrackListener? = null
    /**
     * Starts at -1 and is reported to the listener on end, error and retry; clear does not reset
     * it.
     */
    private var currentPlayingIndex = -1
    private var sessionIndex = 0
    /**
     * Last known playback position, written by setupPlayer, seekTo, startCastPlayer and
     * getPlaybackPosition, and passed as the first argument of the skip check.
     */
    private var position: Long = 0
    /**
     * Counts consecutive playback errors; it is reset to 0 when playback becomes ready while
     * playWhenReady is set, or once maxRetries is reached.
     */
    private var retryCount = 0
    private val maxRetries = 5
    private val retryDelay = 5000L
    private val retryBackoffFactor = 2

    /**
     * Returns the bundle it is given, unchanged.
     */
    fun setupMediaDescription(bundle: Bundle): Bundle {
        return bundle
    }

    // Implement the retry logic for onPlayerError
    override fun onPlayerError(e: PlaybackException) {
        // The error is logged on every call, whether or not a retry follows.
        FirebaseCrashlytics.getInstance().recordException(Throwable("onPlayerError called:", e))

        if (retryCount < maxRetries) {
            retryCount++
            Timber.e("onPlayerError - retryCount: $retryCount")

            // Calculate exponential backoff
            val nextRetryDelay = retryDelay * retryBackoffFactor.toDouble().pow((retryCount - 1)).toLong()

            // Runs on the main looper after the delay; retryPlayback reports the current index as
            // ended rather than reloading the failed track.
            Handler(Looper.getMainLooper()).postDelayed({
                retryPlayback(e, this)
            }, nextRetryDelay)
        } else {
            // Exceed retry attempts; notify the user and pause playback
            FirebaseCrashlytics.getInstance().recordException(Throwable("onPlayerError playback after multiple attempts $retryCount :", e))
            Toast.makeText(context, "Playback failed after multiple attempts: ${e.message}", Toast.LENGTH_LONG).show()
            // Resetting here lets a later error start again from the 5000 ms delay.
            retryCount = 0 // Reset the retry count for future playback attempts
            // A failure while pausing is printed and not rethrown, so the error callback still
            // returns normally.
            try {
                pausePlayer()
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
        }
    }

    /**
     * Must be called before setupPlayer on the local path, because decoder events reach the
     * playlist listener only through this adapter; each decoder callback is mapped to the listener
     * using the current playing index.
     */
    fun setupAudioManager(listener: AudioRenderer.PlaylistTrackListener) {
        trackListener = listener
        audioManager.setTrackListener(object : AudioDecoder.Listener {
            override fun onPlayBackEnded(audioDecoder: AudioDecoder) {
                trackListener?.onPlayBackEnded(currentPlayingIndex)
            }

            override fun onPlayerReady(audioDecoder: AudioDecoder) {
                trackListener?.onPlayerReady()
            }

            override fun onPlayerError(audioDecoder: AudioDecoder) {
                // A decoder error is reported to the listener as idle at the current index, and a
                // short toast is shown; no retry happens on this path.
                trackListener?.onPlayerIdle(currentPlayingIndex)
                Toast.makeText(context, context.getString(com.talvafen.commons.R.string.somethingWentWrong), Toast.LENGTH_SHORT).show()
            }

            override fun onPlayerSeekAction(position: Long) {
                // Seeks started by the decoder go through the same skip check as seekTo.
                checkSeekSkip(position)
            }
        })
    }

    fun setupPlayerEventManager(playerEventManager: PlayerEventManager) {
        this.playerEventManager = playerEventManager
    }

    /**
     * Needs setupPlayerEventManager first, since the lateinit playerEventManager is read here and
     * throws if it is unset. The manager is built only once; later calls do nothing until
     * clearNotification sets it back to null.
     */
    fun setupNotificationManager(
        mediaSession: MediaSessionCompat,
        notificationListener: PlayerNotificationManager
            .NotificationListener?
    ) {
        if (notificationManager == null) {
            notificationManager = PlaylistNotificationManager(
                context,
                playerEventManager,
                mediaSession.sessionToken,
                notificationListener
            )
        }
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackStat: Int) {
        super.onPlayerStateChanged(playWhenReady, playbackStat)

        // The READY state with playWhenReady resumes from the freshly read position and clears the
        // retry counter; READY without it pauses. Other states do not change play or pause.
        if (playWhenReady && playbackStat == Player.STATE_READY) {
            resumePlayer(getPlaybackPosition())
            trackListener?.onPlayPause(false)
            retryCount = 0
        } else if (!playWhenReady && playbackStat == Player.STATE_READY) {
            pausePlayer()
            trackListener?.onPlayPause(true)
        }

        when (playbackStat) {
            Player.STATE_READY -> {
                // Closes the timers for the prepare and seek phases once the player reports ready.
                BALTimerUtils.end("Player - prepare")
                BALTimerUtils.end("Player - seek")
                trackListener?.onPlayerReady()
            }

            Player.STATE_ENDED -> {
                // Track end from the player is passed on only when casting; on local output the
                // end arrives through the decoder listener set in setupAudioManager.
                if (castPlayerManager.isCastPlayerAvailable())
                    trackListener?.onPlayBackEnded(currentPlayingIndex)
            }
        }
    }

    /**
     * An index inside the playlist selects that track and updates currentPlayingIndex; any other
     * index, such as the default -1, keeps the AudioManager's current song, which lets
     * startCastPlayer move the same track to the cast player.
     */
    fun setupPlayer(
        playlist: MutableList<TrackListItem>?,
        index: Int = -1,
        position: Long = 0
    ) {

        this.playlist = playlist
        this.position = position

        var currentSong: TrackListItem? = null

        currentSong = audioManager.currentSong
        if (index >= 0 && index < (this.playlist?.size ?: 0)) {
            currentSong = this.playlist?.get(index)
            setCurrentPlayingIndex(index)
        }

        if (currentSong != null) {

            // Both the end state and the cross-fade are read before currentSong is replaced below,
            // so they describe the outgoing song, not the incoming one.
            val songEnded = audioManager.playEnded()
            val crossFadeMethod = resolveCrossFade()

            val initialTime =
                if (crossFadeMethod != AudioManager.CrossFade.DirectCut) currentSong.cue_in_time.toLong() else 0L
            // Computed from the incoming song that is about to be played.
            val playableDuration = getPlayableDuration(currentSong)
            val db = currentSong.adjustedVolumeDb.toFloat()
            // Converts decibels to a linear gain capped at 1: -6 dB gives 10^(-0.3), about 0.50,
            // and -20 dB gives 0.1. Any value of 0 or more gives 1.
            val volume = if (db >= 0f) 1f else 10.0.pow((db / 20.0)).toFloat()

            audioManager.currentSong = currentSong


            if (castPlayerManager.isCastPlayerAvailable()) {

                // Registers this manager for cast player callbacks; clear removes it again.
                castPlayerManager.castPlayer?.addListener(this)

                audioManager.setOutputLocal(false)
                audioManager.playCastPlayer(
                    context,
                    currentSong,
                    initialTime,
                    position,
                    volume, crossFadeMethod,
                    playableDuration
                )

                // After a natural end or a cross-fade only the cast metadata is refreshed; a
                // direct cut into a still-playing song loads the item on the cast device at the
                // stored position.
                if (songEnded || crossFadeMethod != AudioManager.CrossFade.DirectCut) {
                    castPlayerManager.updateMetadata(
                        currentSong.title,
                        currentSong.artist,
                        currentSong.cover_image_url,
                        currentSong.albumName
                    )
                } else {
                    loadTrack(currentSong, position)
                }

            } else {

                audioManager.setOutputLocal(true)
                audioManager.play(
                    context,
                    this,
                    currentSong,
                    initialTime,
                    position,
                    volume,
                    crossFadeMethod, playableDuration
                )
            }
        }
    }

    private fun getPlayableDuration(currentSong: TrackListItem?): Long {
        // Track length minus next_time, with negative results clamped to 0; for example, duration
        // 200000 and next_time 5000 give 195000.
        return if (currentSong != null) max(
            (currentSong.duration - currentSong.next_time).toDouble(),
            0.0
        ).toLong() else 0
    }

    private fun resolveCrossFade(): AudioManager.CrossFade {
        // Cross-fading applies only when the current song has finished: NonLinear if it needs a
        // fade-out, otherwise Linear. With no current song, or one still playing, the result is
        // DirectCut.
        var crossFadeMethod = AudioManager.CrossFade.DirectCut
        val currentSong = audioManager.currentSong

        if (audioManager.playEnded() && currentSong != null) {
            if (currentSong.needsFadeout) {
                crossFadeMethod = AudioManager.CrossFade.NonLinear
            } else {
                crossFadeMethod = AudioManager.CrossFade.Linear
            }
        }

        Timber.v("Player - Fade type: $crossFadeMethod")

        return crossFadeMethod
    }

    fun resumePlayer(newPlaybackPosition: Long = 0) {
        // Returns without doing anything while the local engine reports playing, on both the cast
        // and the local path.
        if (audioManager.isPlaying) return

        if (castPlayerManager.isCastPlayerAvailable()) {

            castPlayerManager.castPlayer?.playWhenReady = true
            // Reads playbackState without using the value; the same bare read appears after each
            // playWhenReady change below.
            castPlayerManager.castPlayer?.playbackState

            castPlayerManager.resumePlayingDelay()

            audioManager.resumeCast(newPlaybackPosition)
        } else {
            if (audioManager.currentSong != null) {
                audioManager.resume()
            }
        }

    }

    fun pausePlayer() {
        if (castPlayerManager.isCastPlayerAvailable()) {

            castPlayerManager.castPlayer?.playWhenReady = false
            castPlayerManager.castPlayer?.playbackState

            castPlayerManager.stopPlayingDelay()

            audioManager.pauseCast()
        } else {
            if (audioManager.currentSong != null) {
                audioManager.pause()
            }
        }
    }

    fun onSkipForward() {
        notificationManager?.onSkipForward()
    }

    fun onSkipBackward() {
        notificationManager?.onSkipBackward()
    }

    /**
     * Duration from whichever output is active; seekTo and checkSeekSkip compare positions against
     * it.
     */
    fun getTrackDuration2(): Long {
        return if (castPlayerManager.isCastPlayerAvailable()) {
            audioManager.castTrackDuration
        } else {
            audioManager.trackDuration
        }
    }

    fun getCurrentCastTimePlayed(): Long {
        return audioManager.currentCastTimePlayer
    }

    fun getCurrentPlayingIndex(): Int {
        return currentPlayingIndex
    }

    /**
     * An index at or past the playlist size wraps to 0, so with 3 tracks index 3 becomes 0, and
     * with no playlist any index of 0 or more becomes 0. Negative values are stored unchanged.
     */
    fun setCurrentPlayingIndex(index: Int) {
        var limitValue = index

        if (index >= (playlist?.size ?: 0)) {
            limitValue = 0
        }

        currentPlayingIndex = limitValue
    }

    override fun currentPlayingTrack(): TrackListItem {
        return audioManager.currentSong
    }

    fun currentPlayingSong(): TrackListItem {
        return audioManager.currentSong
    }

    override fun currentPlayingPosition(): Long {
        return if (castPlayerManager.isCastPlayerAvailable()) {
            audioManager.currentCastTimePlayer
        } else {
            audioManager.currentTimePlayed
        }
    }

    override fun currentPlayingDuration(): Long {
        val duration = if (castPlayerManager.isCastPlayerAvailable()) {
            audioManager.castTrackDuration
        } else {
            audioManager.trackDuration
        }
        return duration
    }

    fun isPlaying(): Boolean {
        if (castPlayerManager.isCastPlayerAvailable()) {
            // When casting, playing means playWhenReady on the cast player, which must be non-null
            // here.
            return castPlayerManager.castPlayer!!.playWhenReady
        } else {
            return audioManager.isPlaying
        }
    }

    /**
     * Falls back to the AudioManager's current song when no track is passed, then binds the
     * notification and the media session to the active player.
     */
    fun updateNotification(track: TrackListItem? = null) {

        val currentTrack = track ?: audioManager.currentSong
        if (currentTrack != null) {
            notificationManager?.updateTrack(currentTrack)
        }

        if (castPlayerManager.isCastPlayerAvailable()) {
            notificationManager?.setPlayer(castPlayerManager.castPlayer!!)
            mediaSessionConnector.setPlayer(castPlayerManager.castPlayer!!)
        } else {
            audioManager.currentPlayer?.let {
                notificationManager?.setPlayer(it.exoPlayer)
                // On the local path the connector is used only once setupMediaSessionConnector has
                // run.
                if (::mediaSessionConnector.isInitialized) {
                    mediaSessionConnector.setPlayer(it.exoPlayer)
                }
            }
        }

        if (::mediaSessionConnector.isInitialized) {
            mediaSessionConnector.invalidateMediaSessionMetadata()
        }

        // Previous is enabled whenever skips are available for the album and playlist skip is not
        // turned off; Next is also disabled when the current track is a jingle.
        var skipButtonAvailability =
            BALPlayerSkipManager.instance(context).hasSkips(playerEventManager.albumId)

        if (BALPlayer.enablePlaylistSkip == false)
            skipButtonAvailability = false


        var isJingle = BALPlayerSkipManager.instance(context).isJingle(currentTrack)


        if (skipButtonAvailability) {
            notificationManager?.updatePreviousAction(true)

            if (isJingle) {
                notificationManager?.updateNextAction(false)

            } else {
                notificationManager?.updateNextAction(true)
            }
        } else {
            notificationManager?.updatePreviousAction(false)
            notificationManager?.updateNextAction(false)
        }
    }

    fun seekTo(position: Long) {

        // The skip check runs before position is overwritten, so the stored value it reads is the
        // position from before this seek.
        checkSeekSkip(position)
        // A target at or past the track duration is reported to the listener as the end of the
        // track instead of being sought.
        if (position >= getTrackDuration2()) {
            trackListener?.onPlayBackEnded(currentPlayingIndex)
        } else {
            this.position = position
            if (castPlayerManager.isCastPlayerAvailable()) {
                audioManager.seekCastTo(position)
            } else {
                audioManager.seekTo(position)
            }
        }
    }

    private fun checkSeekSkip(playbackPosition: Long) {
        val currentMediaId = this.position
        val currentMediaDuration = getTrackDuration2()
        val currentPlayingAlbumID = audioManager.currentSong.albumId
        val currentPlayingAlbumName = audioManager.currentSong.albumName


        // Uses the current song's album id and name; a null album name is passed as an empty
        // string.
        BALPlayerSkipManager.instance(context).checkSkipOnSeek(
            currentMediaId,
            playbackPosition,
            currentMediaDuration,
            currentPlayingAlbumID,
            currentPlayingAlbumName.orEmpty()
        )
    }

    /**
     * Moves the current song to the cast player: the notification and media session switch to it,
     * and setupPlayer is called with the default index so the same song resumes from the locally
     * played position.
     */
    fun startCastPlayer() {

        castPlayerManager.castPlayer?.playWhenReady = true
        castPlayerManager.castPlayer?.playbackState

        notificationManager?.setPlayer(castPlayerManager.castPlayer!!)
        mediaSessionConnector.setPlayer(castPlayerManager.castPlayer!!)

        // Read from the local engine before setupPlayer switches output to cast.
        position = audioManager.currentTimePlayed
        setupPlayer(playlist, position = position)

        trackListener?.onCastPlayerStart()
    }

    fun stopCastPlayer() {

        castPlayerManager.castPlayer?.playWhenReady = false
        castPlayerManager.castPlayer?.playbackState

        trackListener?.onCastPlayerStop()
    }

    /**
     * Reads the position from the active output and also stores it in position.
     */
    fun getPlaybackPosition(): Long {
        val currentPlayingPosition = if (castPlayerManager.isCastPlayerAvailable()) {
            getCurrentCastTimePlayed()
        } else {
            audioManager.currentTimePlayed
        }

        position = currentPlayingPosition

        return position
    }

    fun setupMediaSessionConnector(mediaSessionConnector: MediaSessionConnector) {
        this.mediaSessionConnector = mediaSessionConnector

    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        // ignore
    }

    /**
     * Clears the notification and the playlist state first, detaches from the cast player only if
     * it was initialized, then stops the engine and cancels the base class jobs. The retry count
     * and the playing index are left as they are.
     */
    fun clear() {

        clearNotification()

        position = 0
        playlist = null
        trackListener = null
        sessionIndex = 0

        if (castPlayerManager.isCastPlayerInitialized()) {
            castPlayerManager.castPlayer?.removeListener(this)
        }

        audioManager.stopExoPlayer()
        cleanupJobs()
    }

    fun clearNotification() {
        notificationManager?.onDestroy()
        notificationManager = null
    }

    fun loadTrack(track: TrackListItem, newPlaybackPosition: Long = 0) {
        // The stream URL comes from the AudioManager, not from the track; the track supplies only
        // the title, artist and cover for the cast item.
        castPlayerManager.loadItem(
            track.title,
            track.artist,
            track.cover_image_url,
            audioManager.wifiStreamUrl,
            1,
            newPlaybackPosition
        )

        castPlayerManager.updateMetadata(
            track.title,
            track.artist,
            track.cover_image_url,
            track.albumName
        )
    }


    /**
     * Does a full clear before releasing the audio engine, which is shared through its instance.
     */
    fun release() {
        clear()
        audioManager.release()
    }

    companion object {

        // Reports the failure and moves on to the next track
        fun retryPlayback(e: PlaybackException, playListPlayerManager: PlayListPlayerManager) {
            try {
                // Exceptions thrown while reporting are logged instead of being thrown on the main
                // looper.
                FirebaseCrashlytics.getInstance().recordException(Throwable("onPlayerError play next song:", e))
                Timber.e("onPlayerError - play next song: ${playListPlayerManager.retryCount}")

                playListPlayerManager.trackListener?.onPlayBackEnded(playListPlayerManager.currentPlayingIndex)
            } catch (exception: Exception) {
                FirebaseCrashlytics.getInstance().recordException(exception)
            }
        }
    }
}
