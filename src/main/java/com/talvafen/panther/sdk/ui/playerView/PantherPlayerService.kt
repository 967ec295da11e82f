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
import com.google.android.exoplayer2.Player
import com.talvafen.commons.api.pojo.response.playlistdetail.DetailResponse
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.commons.utils.BALPodcastManager
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.feature.player.livestream.entities.LiveStreamTrackItem
import com.talvafen.panther.sdk.ui.fragment.fragmentPlaylist.SetSongEvent
import org.greenrobot.eventbus.EventBus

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

    // Track-list playback (a playlist's tracks or a podcast's episodes), as Android Auto and the
    // full-screen players start it: setPlayLists hands the list over, playRadio/playEpisode start one
    // of its tracks, the skips move through it and a track that ends starts the next one.
    private var trackList: List<TrackListItem> = emptyList()
    private var trackListAlbumId = -1
    private var trackIndex = -1
    private var trackEndListener: Player.Listener? = null

    fun setPlayLists(tracks: List<TrackListItem>, detail: DetailResponse?, index: Int) {
        trackList = tracks
        trackListAlbumId = detail?.id ?: -1
        trackIndex = index
    }

    fun playRadio(index: Int, albumId: Int, albumName: String?) {
        trackListAlbumId = albumId
        trackList.forEach { it.albumId = albumId; it.albumName = albumName }
        playTrackAt(index, 0L)
    }

    /** Plays the episode [episodeId] of the list; [resume] starts it where it was left. */
    fun playEpisode(episodeId: Int, resume: Boolean) {
        val index = trackList.indexOfFirst { it.id == episodeId }
        if (index < 0) return
        playTrackAt(index, if (resume) BALPodcastManager.getInstance().getProgress(episodeId) ?: 0L else 0L)
    }

    fun onSkipForward() {
        if (trackList.isNotEmpty()) playTrackAt(if (trackIndex >= trackList.lastIndex) 0 else trackIndex + 1, 0L)
    }

    fun onSkipBackward() {
        if (trackList.isNotEmpty()) playTrackAt(if (trackIndex <= 0) trackList.lastIndex else trackIndex - 1, 0L)
    }

    fun playLiveStream(album: Album, track: LiveStreamTrackItem? = null) {
        val url = album.livechannel_url ?: return
        trackList = emptyList()
        trackIndex = -1
        startMedia(url, 0L)
    }

    /** The service plays content only; ads play through their own managers. */
    fun currentTrackType(): TrackListItem.TrackType = TrackListItem.TrackType.SONG

    fun currentSeekPosition(): Long = exoPlayer?.currentPosition ?: 0L

    fun seekTo(position: Int) {
        exoPlayer?.seekTo(position.coerceAtLeast(0).toLong())
    }

    fun isAndroidAutoAvailable(): Boolean = BALPlayer.isAndroidAutoAvailable()

    private fun playTrackAt(index: Int, startMs: Long) {
        val track = trackList.getOrNull(index) ?: return
        val url = track.hls_url ?: track.file_url ?: return
        trackIndex = index
        startMedia(url, startMs)
        EventBus.getDefault().post(SetSongEvent(trackListAlbumId, track, trackList.getOrNull(index + 1)))
    }

    private fun startMedia(url: String, startMs: Long) {
        val player = exoPlayer ?: ExoPlayer.Builder(this).build().also { exoPlayer = it }
        if (trackEndListener == null) {
            trackEndListener = object : Player.Listener {
                override fun onPlaybackStateChanged(state: Int) {
                    if (state == Player.STATE_ENDED && podcastAlbum == null && trackIndex >= 0) onSkipForward()
                }
            }.also { player.addListener(it) }
        }
        podcastAlbum = null
        player.setMediaItem(MediaItem.fromUri(url), startMs)
        player.prepare()
        player.playWhenReady = true
    }
}
