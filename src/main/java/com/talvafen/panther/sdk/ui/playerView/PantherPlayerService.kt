/*
 * Creates one PlayerEventManager in onCreate and forwards nearly every call to it or its
 * AudioRenderer; most properties read that manager's state directly. podcastAlbum and
 * liveChannelAlbum mark which mode is active and steer skip, seek and the state checks. A set
 * podcastAlbum means podcast mode, a set liveChannelAlbum means live mode, and neither means the
 * song queue. Starting one mode clears the other's album. A coroutine on the main thread follows
 * live metadata for the playing channel, and onDestroy cancels it.
 */
package com.talvafen.panther.sdk.ui.playerView

import android.app.Notification
import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Binder
import android.os.IBinder
import com.talvafen.commons.api.pojo.response.playlistdetail.AdvertisementResponse
import com.talvafen.commons.api.pojo.response.playlistdetail.DetailResponse
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.commons.db.Album
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.commons.utils.BALRecentlyPlayedUtils
import com.talvafen.panther.sdk.feature.livestream.metadata.LivestreamMetadataSocketIOManager
import com.talvafen.panther.sdk.feature.player.interfaces.BasePlayerListener
import com.talvafen.panther.sdk.feature.player.livestream.entities.LiveStreamTrackItem
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The bound playback service. BALPlayerManager binds it and reaches it through
 * [LocalBinder.getService]; the screens drive playback through it. The playing itself is done by
 * [PlayerEventManager] and its [AudioRenderer]: a song queue (playlist radio), a podcast album
 * ([podcastAlbum]) or a live channel ([liveChannelAlbum]), one at a time.
 */
class PantherPlayerService : Service(), BasePlayerListener {

    inner class LocalBinder : Binder() {
        fun getService(): PantherPlayerService = this@PantherPlayerService
    }

    private val binder = LocalBinder()
    private var onPlayerChangedListener: OnPlayerChangedListener? = null
    /**
     * Set in onCreate; any member that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var playerEventManager: PlayerEventManager
    private var currentLivestreamTrack: LiveStreamTrackItem? = null
    /**
     * SupervisorJob keeps one failed collector from cancelling the whole scope; the scope is
     * cancelled in onDestroy.
     */
    private val mainScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private var liveTrackJob: Job? = null

    var androidAudioManager: AudioManager? = null
        private set

    /** The album whose episode (podcastItems[podcastIndex]) is playing, or null. */
    var podcastAlbum: Album? = null
        private set

    /** The live channel that is playing, or null. */
    var liveChannelAlbum: Album? = null

    /** The position of the playing song in [currentSongs] (or of the episode in the podcast album). */
    var currentPlayingSongPosition: Int = 0

    /**
     * Has no storage of its own: reads and writes go to the manager, so clearPlayerDetails shows
     * here as -1.
     */
    var albumId: Int
        get() = playerEventManager.albumId
        set(value) {
            playerEventManager.albumId = value
        }

    /**
     * The getter would clash on the JVM with the isPaused() function below, so it is renamed.
     */
    @get:JvmName("isPausedState")
    val isPaused: Boolean
        get() = playerEventManager.isPaused

    val progress: Long
        get() = playerEventManager.progress

    val duration: Long
        get() = playerEventManager.duration

    /** The song queue of the playing playlist. */
    val currentSongs: List<TrackListItem>?
        get() = playerEventManager.audioRenderer.getAudioList()

    /**
     * Null for a null or empty queue; otherwise the manager chooses the next track.
     */
    val nextSong: TrackListItem?
        get() = if (currentSongs.isNullOrEmpty()) null else playerEventManager.getNextTrack()

    override fun onCreate() {
        super.onCreate()
        androidAudioManager = getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        playerEventManager = PlayerEventManager(this)
        playerEventManager.androidAudioManager = androidAudioManager
        // The playback notification keeps the service in the foreground while it is ongoing.
        playerEventManager.setNotificationListener(object : PlayerNotificationManager.NotificationListener {
            override fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean) {
                // An ongoing notification keeps the service in the foreground. Otherwise the
                // service leaves the foreground but detaches the notification so it stays visible;
                // only a cancelled notification is removed.
                if (ongoing) startForeground(notificationId, notification) else stopForeground(STOP_FOREGROUND_DETACH)
            }

            override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
                stopForeground(STOP_FOREGROUND_REMOVE)
            }
        })
    }

    override fun onBind(intent: Intent?): IBinder = binder

    fun setOnPlayerChangedListener(listener: OnPlayerChangedListener) {
        onPlayerChangedListener = listener
    }

    fun addServiceEventListener(listener: PlayerServiceEvents) {
        // The contains check registers each listener once, so it is never notified twice.
        if (!playerEventManager.listener.contains(listener)) playerEventManager.listener.add(listener)
    }

    fun removeServiceEventListener(listener: PlayerServiceEvents) {
        playerEventManager.listener.remove(listener)
    }

    fun currentAlbumId(): Int = albumId

    fun currentTrackType(): TrackListItem.TrackType = playerEventManager.currentTrackType

    fun currentSeekPosition(): Long = progress

    fun getCurrentLivestreamTrack(): LiveStreamTrackItem? = currentLivestreamTrack

    fun isAndroidAutoAvailable(): Boolean = BALPlayer.isAndroidAutoAvailable()

    /** Forgets what was playing, before another album, podcast or channel is started. */
    fun resetResponse() {
        podcastAlbum = null
        liveChannelAlbum = null
        currentLivestreamTrack = null
        // Only this service's mode state is cleared; clearPlayerDetails also resets the manager's
        // track, album id (-1) and album name ("").
        currentPlayingSongPosition = 0
    }

    fun clearPlayerDetails() {
        resetResponse()
        playerEventManager.currentPlayingTrack = null
        playerEventManager.albumId = -1
        playerEventManager.albumName = ""
    }

    fun addRecentAlbum(album: Album, type: String) {
        BALRecentlyPlayedUtils.addRecentlyAlbum(applicationContext, album, type)
    }

    fun setAdvertisement(advertisementMap: HashMap<String, ArrayList<AdvertisementResponse>>) {
        playerEventManager.setAdvertisement(advertisementMap)
    }

    // MARK: songs (playlist radio)

    fun setPlayLists(playList: List<TrackListItem>?, albumResponse: DetailResponse?, position: Int) {
        // A null or empty list leaves the queue and position as they were.
        if (playList.isNullOrEmpty()) return
        playerEventManager.setPlayList(playList, albumResponse)
        currentPlayingSongPosition = position
    }

    fun playRadio(index: Int, albumId: Int, albumName: String?) {
        podcastAlbum = null
        liveChannelAlbum = null
        playerEventManager.albumId = albumId
        playerEventManager.albumName = albumName.orEmpty()
        currentPlayingSongPosition = index
        playerEventManager.playRadio(index)
    }

    // MARK: podcasts

    fun playPodcast(album: Album?, checkPreRoll: Boolean = true) {
        // A null album, an index out of range, or an episode with neither an HLS nor a file URL
        // returns without changes, and the previous mode keeps playing.
        val item = album?.podcastItems?.getOrNull(album.podcastIndex) ?: return
        if (item.hls_url == null && item.file_url == null) return
        liveChannelAlbum = null
        podcastAlbum = album
        // For example, podcastIndex 2 makes the position 2, the same index into podcastItems.
        currentPlayingSongPosition = album.podcastIndex
        playerEventManager.playPodcast(album, checkPreRoll)
    }

    fun onPlayPodcast(album: Album) = playPodcast(album)

    /** Plays the episode [episodeId] of the podcast album that is loaded. */
    fun playEpisode(episodeId: Int, checkPreRoll: Boolean = true) {
        val album = podcastAlbum ?: return
        // indexOfFirst gives -1 for an id that is not in the album, and nothing changes. Otherwise
        // podcastIndex is set on the shared album object itself.
        val index = album.podcastItems.indexOfFirst { it.id == episodeId }
        if (index < 0) return
        album.podcastIndex = index
        playPodcast(album, checkPreRoll)
    }

    fun isPodcastPlaying(): Boolean = podcastAlbum != null && !playerEventManager.isPaused

    fun startPodcastPlayer() = playerEventManager.startPodcastPlayer()

    override fun onStartPodcastPlayer() = startPodcastPlayer()

    override fun onPausePodcastPlayer() = playerEventManager.pausePodcastPlayer()

    // MARK: live stream

    fun playLiveStream(album: Album, liveStreamTrackItem: LiveStreamTrackItem? = null) {
        podcastAlbum = null
        liveChannelAlbum = album
        playerEventManager.playLiveStream(album, liveStreamTrackItem)
        // Called on every start; followLiveTracks cancels the previous collector, so only one
        // channel is followed.
        followLiveTracks(album.id)
    }

    fun onPlayLiveStream(album: Album, liveStreamTrackItem: LiveStreamTrackItem? = null) =
        playLiveStream(album, liveStreamTrackItem)

    fun pauseLiveStreamPlayer() = playerEventManager.pauseLiveStreamPlayer()

    fun isLiveStreamAlbumPaused(albumId: Int): Boolean =
        liveChannelAlbum?.id == albumId && playerEventManager.isPaused

    override fun onPauseLiveStreamPlayer() = pauseLiveStreamPlayer()

    override fun onStartLiveStreamPlayer() = playerEventManager.startLiveStreamPlayer()

    /** Follows the now-playing metadata of a live channel (socket, else polling of the API). */
    fun trackLivestreamMetadata(albumId: String) {
        LivestreamMetadataSocketIOManager.subscribeToPlaylist(albumId)
    }

    fun stopTrackLivestreamMetadata(albumId: String) {
        LivestreamMetadataSocketIOManager.unsubscribeFromPlaylist(albumId)
    }

    /**
     * The notification follows the metadata's StateFlow, which hands a new collector its last value:
     * a track reported before the channel started playing shows as well.
     */
    private fun followLiveTracks(albumId: Int) {
        liveTrackJob?.cancel()
        liveTrackJob = mainScope.launch {
            LivestreamMetadataSocketIOManager.playlistUpdates.collect { tracks ->
                val track = tracks[albumId] ?: return@collect
                // Playing a podcast or song clears liveChannelAlbum without cancelling this job,
                // so this check drops updates for a channel that is no longer playing.
                if (liveChannelAlbum?.id != albumId) return@collect
                currentLivestreamTrack = track
                playerEventManager.updateTrackItem(track)
            }
        }
    }

    // MARK: transport, for whatever is playing

    fun isPaused(): Boolean = playerEventManager.isPaused

    /** Records the play state that the player reported (see BALPlayerManager.onPlayerStateEvent). */
    fun setPausedState(paused: Boolean) {
        playerEventManager.isPaused = paused
    }

    /**
     * This override is the BasePlayerListener callback, not an Android lifecycle method. It pauses
     * whatever the renderer is playing, in any mode.
     */
    override fun onPause() = playerEventManager.audioRenderer.pauseCurrentPlayer()

    override fun onResume() = playerEventManager.audioRenderer.resumeCurrentPlayer()

    fun pause() = onPause()

    fun resume() = onResume()

    override fun onSkipForward() = skip(true)

    fun onSkipBackward() = skip(false)

    /**
     * Podcast mode is checked first, then live, where skipping does nothing, and only then the
     * song queue in either direction.
     */
    private fun skip(forward: Boolean) {
        val renderer = playerEventManager.audioRenderer
        when {
            podcastAlbum != null -> renderer.getPodcastPlayerManager().playOtherEpisode(forward)
            liveChannelAlbum != null -> Unit
            forward -> renderer.getPlayListPlayerManager().onSkipForward()
            else -> renderer.getPlayListPlayerManager().onSkipBackward()
        }
    }

    fun seekTo(position: Int) {
        // Podcasts use their own seek; live channels and the song queue share the general one.
        if (podcastAlbum != null) playerEventManager.seekToPodcast(position) else playerEventManager.seekTo(position)
    }

    /** The user started dragging the seek bar: progress updates stop until [onProgressChanged]. */
    fun onProgressChangedStarted() {
        // Must come before onProgressChanged, which seeks and then starts progress updates again.
        if (podcastAlbum != null) playerEventManager.seekToDeclinePodcast() else playerEventManager.seekToDecline()
    }

    fun onProgressChanged(progress: Int) {
        seekTo(progress)
        playerEventManager.startProgressUpdates()
    }

    fun stop() {
        // Stop pauses rather than releases, so the manager stays ready for the next play while the
        // mode state is cleared.
        playerEventManager.audioRenderer.pauseCurrentPlayer()
        resetResponse()
    }

    override fun onDestroy() {
        // The scope is cancelled first, so the live collector can no longer call the manager after
        // the manager's own onDestroy.
        mainScope.cancel()
        playerEventManager.onDestroy()
        resetResponse()
        super.onDestroy()
    }

}
