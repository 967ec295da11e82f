package com.talvafen.panther.sdk.ui.playerView

import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Binder
import android.os.IBinder
import com.talvafen.commons.db.Album
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem

/**
 * The bound playback service. BALPlayerManager binds it and reaches it through
 * [LocalBinder.getService]; it plays the current podcast episode of an album through ExoPlayer.
 */
class PantherPlayerService : Service() {

    inner class LocalBinder : Binder() {
        fun getService(): PantherPlayerService = this@PantherPlayerService
    }

    private val binder = LocalBinder()
    private var onPlayerChangedListener: OnPlayerChangedListener? = null
    private var exoPlayer: ExoPlayer? = null

    var androidAudioManager: AudioManager? = null
        private set

    /** The album whose episode (podcastItems[podcastIndex]) is playing, or null. */
    var podcastAlbum: Album? = null
        private set

    override fun onCreate() {
        super.onCreate()
        androidAudioManager = getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    }

    override fun onBind(intent: Intent?): IBinder = binder

    fun setOnPlayerChangedListener(listener: OnPlayerChangedListener) {
        onPlayerChangedListener = listener
    }

    fun playPodcast(album: Album?, checkPreRoll: Boolean = true) {
        val item = album?.podcastItems?.getOrNull(album.podcastIndex) ?: return
        val url = item.hls_url ?: item.file_url ?: return
        val player = exoPlayer ?: ExoPlayer.Builder(this).build().also { exoPlayer = it }
        podcastAlbum = album
        player.setMediaItem(MediaItem.fromUri(url))
        player.prepare()
        player.playWhenReady = true
    }

    fun isPodcastPlaying(): Boolean = podcastAlbum != null && exoPlayer?.playWhenReady == true

    fun isPaused(): Boolean = exoPlayer?.playWhenReady != true

    fun setPausedState(paused: Boolean) {
        exoPlayer?.playWhenReady = !paused
    }

    fun pause() = setPausedState(true)

    fun resume() = setPausedState(false)

    fun stop() {
        exoPlayer?.stop()
        podcastAlbum = null
    }

    override fun onDestroy() {
        exoPlayer?.release()
        exoPlayer = null
        podcastAlbum = null
        super.onDestroy()
    }

    /** Position of the current episode in ms (0 with no player). */
    val progress: Long get() = exoPlayer?.currentPosition ?: 0L

    /** Length of the current episode in ms (0 while unknown). */
    val duration: Long get() = exoPlayer?.duration?.takeIf { it > 0 } ?: 0L

    fun seekTo(positionMs: Int) {
        exoPlayer?.seekTo(positionMs.toLong())
    }

    /** Resumes the current podcast episode. */
    fun startPodcastPlayer() = resume()

    fun onPausePodcastPlayer() = pause()
}
