/*
 * Routes playback among four player managers (playlist, podcast, live stream, sample) and two ad
 * managers, and connects them to one shared MediaSessionCompat and MediaSessionConnector. The
 * nullable podcastAlbum and liveStreamAlbum fields select the active mode. Podcast takes
 * precedence, then live stream, and the playlist manager is the fallback when both are null. The
 * play methods set these fields before starting a manager, so the queue navigator, the
 * pause/resume callbacks, the notification builders and the cast handlers all dispatch the same
 * way. Cast session changes move playback between local and cast players and send an analytics
 * toggle event.
 */
package com.talvafen.panther.sdk.ui.playerView

import android.content.Context
import android.os.Bundle
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import com.talvafen.analytics.sdk.BALAnalytics
import com.talvafen.commons.R
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.commons.db.Album
import com.talvafen.commons.extensions.round2Decimals
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.analytics.entities.AnalyticsGenericModel
import com.talvafen.panther.sdk.analytics.entities.AnalyticsPlayerModel
import com.talvafen.panther.sdk.analytics.entities.AnalyticsPlaylistModel
import com.talvafen.panther.sdk.analytics.entities.AnalyticsToggleModel
import com.talvafen.panther.sdk.analytics.entities.AnalyticsTrackModel
import com.talvafen.panther.sdk.analytics.entities.buildType
import com.talvafen.panther.sdk.feature.ads.legacy.obleno.BALOblenoManager
import com.talvafen.panther.sdk.feature.ads.legacy.pelrorio.BALPelrorioManager
import com.talvafen.panther.sdk.feature.player.cast.BALCastPlayerManager
import com.talvafen.panther.sdk.feature.player.livestream.LiveStreamPlayerManager
import com.talvafen.panther.sdk.feature.player.livestream.entities.LiveStreamTrackItem
import com.talvafen.panther.sdk.feature.player.playlist.PlayListPlayerManager
import com.talvafen.panther.sdk.feature.player.podcast.PodcastPlayerManager
import com.talvafen.panther.sdk.feature.player.sample.SamplePlayerManager
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements the cast listener so the cast manager singleton can call onCastSessionAvailable and
 * onCastSessionUnavailable. The init block registers this instance with it.
 */
class AudioRenderer(
    private val context: Context,
    private val listener: PlaylistTrackListener,
    private val playerEventManager: PlayerEventManager
) : BALCastPlayerManager.OnBALCastPlayerListener {
    /**
     * The only place this listener is used is play(), which passes it to the playlist manager
     * through setupAudioManager.
     */
    interface PlaylistTrackListener {
        fun onPlayPause(isPaused: Boolean)
        fun onPlayerReady()
        fun onPlayerIdle(index: Int)
        fun onPlayBackEnded(index: Int)
        fun onCastPlayerStart()
        fun onCastPlayerStop()
    }

    /**
     * These helpers return shared singleton instances. The lazy properties below call them, so
     * each singleton is fetched only on first use.
     */
    companion object {
        private fun getOblenoInstance() = BALOblenoManager.getInstance()
        private fun getPelrorioInstance() = BALPelrorioManager.instance
        private fun getCastPlayerInstance() = BALCastPlayerManager.getInstance()
    }

    // player instances
    @get:JvmName("playListPlayerManagerLazy")
    private val playListPlayerManager: PlayListPlayerManager by lazy { createPlayListPlayerManager() }
    /**
     * clear() and releasePlayer() touch every lazy manager. That forces construction of any
     * manager that was never used before releasing it.
     */
    @get:JvmName("podcastPlayerManagerLazy")
    private val podcastPlayerManager: PodcastPlayerManager by lazy { createPodcastPlayerManager() }
    @get:JvmName("liveStreamPlayerManagerLazy")
    private val liveStreamPlayerManager: LiveStreamPlayerManager by lazy { createLiveStreamPlayerManager() }
    @get:JvmName("samplePlayerManagerLazy")
    private val samplePlayerManager: SamplePlayerManager by lazy { createSamplePlayerManager() }

    // ads manager instances
    @get:JvmName("oblenoManagerLazy")
    private val oblenoManager: BALOblenoManager by lazy { getOblenoInstance() }
    @get:JvmName("pelrorioManagerLazy")
    private val pelrorioManager: BALPelrorioManager by lazy { getPelrorioInstance() }

    // cast manager instance
    private val castManager: BALCastPlayerManager by lazy { getCastPlayerInstance() }

    // album types
    private var podcastAlbum: Album? = null
    /**
     * A non-null value puts the renderer in live stream mode, unless podcastAlbum is also set,
     * since podcast is checked first everywhere.
     */
    private var liveStreamAlbum: Album? = null
    /**
     * Holds the track that onCastSessionAvailable passes to the cast player when live stream
     * casting resumes.
     */
    private var liveStreamTrackItem: LiveStreamTrackItem? = null
    /**
     * Must be set through setAudioList before play(), nextPlayingIndex or a playlist cast handoff.
     * Otherwise those paths hit a null list.
     */
    private var audioList: List<TrackListItem>? = null

    // media session instance
    private lateinit var mediaSession: MediaSessionCompat
    /**
     * Both lateinit session fields are assigned only in initMediaSession. Reading them before init
     * finishes throws UninitializedPropertyAccessException.
     */
    private lateinit var mediaSessionConnector: MediaSessionConnector
    /**
     * Stays null until setNotificationListener is called. The podcast and live stream builders
     * accept null, but createPlaylistNotification does not.
     */
    private var notificationListener: PlayerNotificationManager.NotificationListener? = null

    init {
        // A fresh CookieManager can never equal the current default handler. So the process-wide
        // default is replaced every time an AudioRenderer is constructed.
        val cookieManager = CookieManager()
        // ACCEPT_ORIGINAL_SERVER keeps only cookies whose domain matches the server that sent
        // them.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
        if (CookieHandler.getDefault() != cookieManager) {
            CookieHandler.setDefault(cookieManager)
        }
        // cast player init
        castManager.addCastPlayerListener(this)
        // This runs after cast registration. It sets up the lateinit session fields that every
        // notification and play method reads.
        initMediaSession()
    }

    /** player manager builders used by the lazy properties */
    private fun createLiveStreamPlayerManager(): LiveStreamPlayerManager {
        // The live stream manager comes from a static instance(context) factory, while the other
        // managers are constructed directly.
        return LiveStreamPlayerManager.instance(context)
    }

    private fun createPlayListPlayerManager(): PlayListPlayerManager {
        // Only the playlist manager is given playerEventManager, and it receives it at
        // construction time.
        return PlayListPlayerManager(context).apply {
            setupPlayerEventManager(playerEventManager)
        }
    }

    private fun createPodcastPlayerManager(): PodcastPlayerManager {
        return PodcastPlayerManager(context)
    }

    private fun createSamplePlayerManager(): SamplePlayerManager {
        return SamplePlayerManager(context)
    }

    /**
     * Resets to playlist mode, releases the session and every manager including both ad managers,
     * then builds a new session. This leaves the renderer usable afterward, unlike releasePlayer.
     */
    fun clear() {
        podcastAlbum = null
        liveStreamAlbum = null
        liveStreamTrackItem = null
        mediaSession.release()
        // Detaches the connector from any ExoPlayer so the released session no longer mirrors
        // player state.
        mediaSessionConnector.setPlayer(null)

        // release exoplayer inside managers
        playListPlayerManager.clear()
        podcastPlayerManager.release(false)
        liveStreamPlayerManager.release()
        samplePlayerManager.release()
        oblenoManager.clear()
        pelrorioManager.clear()

        // Rebuilding here means later play or notification calls find a live session instead of
        // the released one.
        initMediaSession()
    }

    /**
     * Does nothing unless a live stream is active. A null trackItem is passed unchanged to the
     * mapping step, which then describes the album alone.
     */
    fun createLiveStreamNotificationPlayer(trackItem: LiveStreamTrackItem? = null) {
        liveStreamAlbum?.let {
            val descriptor = liveStreamPlayerManager.mapAlbumOrTrackToDisplayNotification(it,trackItem)
            liveStreamPlayerManager.setupNotificationManager(
                descriptor,
                mediaSession.sessionToken,
                notificationListener
            )
            liveStreamPlayerManager.updateNotification(mediaSessionConnector, descriptor)
        }
    }

    fun createPlaylistNotification(trackItem: TrackListItem? = null) {
        // The !! throws NullPointerException if setNotificationListener was never called.
        playListPlayerManager.setupNotificationManager(mediaSession, notificationListener!!)
        playListPlayerManager.updateNotification(trackItem)
    }

    /**
     * Does nothing unless a podcast is active, because the album is required to build the
     * notification.
     */
    fun createPodcastNotificationPlayer() {
        podcastAlbum?.let {
            podcastPlayerManager.setupNotificationManager(
                it,
                mediaSession.sessionToken,
                notificationListener
            )
            podcastPlayerManager.updateNotification(mediaSessionConnector)
        }
    }

    fun getPelrorioManager() = pelrorioManager
    fun getLiveStreamPlayerManager() = liveStreamPlayerManager
    /**
     * Returns a bitmask of PlaybackStateCompat actions. The live stream returns ACTION_PLAY_PAUSE
     * alone, so session controllers offer no skip buttons.
     */
    fun getQueueNavigatorActions(): Long {
        // to disable forward and backward button
        // if current playing is livestream we show just playpause else show all
        return if (liveStreamAlbum != null) {
            //only play and pause of the livestream
            PlaybackStateCompat.ACTION_PLAY_PAUSE
        } else {
            // The flags are combined with bitwise or, so play/pause, previous and next are all
            // advertised for podcasts and playlists.
            PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or PlaybackStateCompat.ACTION_SKIP_TO_NEXT
        }
    }

    fun getAudioList() = audioList
    /**
     * Always reads the playlist manager, whatever mode is active.
     */
    fun getCurrentPlayingIndex() = playListPlayerManager.getCurrentPlayingIndex()
    /**
     * Uses the same podcast, then live stream, then playlist precedence as every other dispatcher
     * here.
     */
    fun getCurrentTimePlayed() = when {
        podcastAlbum != null -> podcastPlayerManager.currentPlayingPosition()
        liveStreamAlbum != null -> liveStreamPlayerManager.currentPlayingPosition()
        else -> playListPlayerManager.currentPlayingPosition()
    }

    /**
     * Wraps to the start. With five tracks and index 4 it returns 0, and with index 2 it returns
     * 3. The !! throws if audioList was never set.
     */
    val nextPlayingIndex get() = if (getCurrentPlayingIndex() == audioList!!.size - 1) {
        0
    } else {
        getCurrentPlayingIndex() + 1
    }

    /**
     * Wraps to the end. At index 0 with five tracks it returns 4, and it returns 0 when audioList
     * is null.
     */
    val previousPlayingIndex get() = if (getCurrentPlayingIndex() == 0) {
        audioList?.lastIndex ?: 0
    } else {
        getCurrentPlayingIndex() - 1
    }

    /**
     * Mode precedence matches getCurrentTimePlayed, so the two values always come from the same
     * manager.
     */
    fun getTrackDuration() = when {
        podcastAlbum != null -> podcastPlayerManager.currentPlayingDuration()
        liveStreamAlbum != null -> liveStreamPlayerManager.currentPlayingDuration()
        else -> playListPlayerManager.currentPlayingDuration()
    }

    /**
     * The active manager fills a fresh Bundle. Only those extras go on the description, with no
     * title or icon set here.
     */
    fun buildMediaDescription(): MediaDescriptionCompat {
        val bundleSession = Bundle()
        val autoMediaSessionBuilder = MediaDescriptionCompat.Builder()
        val extras = when {
            podcastAlbum != null -> {
                podcastPlayerManager.setupMediaDescription(bundleSession)
            }

            liveStreamAlbum != null -> {
                liveStreamPlayerManager.setupMediaDescription(bundleSession)
            }

            else -> {
                playListPlayerManager.setupMediaDescription(bundleSession)
            }
        }
        autoMediaSessionBuilder.setExtras(extras)
        return autoMediaSessionBuilder.build()
    }

    fun getPlayListPlayerManager() = playListPlayerManager
    fun isPlaying() = playListPlayerManager.isPlaying()
    fun getPodcastPlayerManager() = podcastPlayerManager
    fun getSamplePlayerManager() = samplePlayerManager

    /**
     * Each call creates a new session and connector. clear() releases the old session before
     * calling this again.
     */
    private fun initMediaSession() {
        val sessionMediaName = context.getString(R.string.bal_session_media_name)
        mediaSession = MediaSessionCompat(context, sessionMediaName)
        mediaSession.isActive = true
        mediaSessionConnector = MediaSessionConnector(mediaSession)
        // The overrides below route the session's skip commands to whichever mode is active.
        mediaSessionConnector.setQueueNavigator(object :
            TimelineQueueNavigator(mediaSessionConnector.mediaSession) {

            // A podcast moves to the next episode, and a live stream ignores the command. A
            // playlist advances only when BALPlayer.enablePlaylistSkip is true.
            override fun onSkipToNext(player: Player) {
                if (podcastAlbum != null) {
                    podcastPlayerManager.playOtherEpisode(true)
                } else if (liveStreamAlbum != null) {
                    //do nothing
                } else if (BALPlayer.enablePlaylistSkip) {
                    playListPlayerManager.onSkipForward()
                }
            }

            // Mirrors onSkipToNext, with playOtherEpisode(false) selecting the previous episode.
            override fun onSkipToPrevious(player: Player) {
                if (podcastAlbum != null) {
                    podcastPlayerManager.playOtherEpisode(false)
                } else if (liveStreamAlbum != null) {
                    //do nothing
                } else if (BALPlayer.enablePlaylistSkip) {
                    playListPlayerManager.onSkipBackward()
                }
            }

            // Ignores windowIndex, so every queue window gets the description of the current mode.
            override fun getMediaDescription(player: Player, windowIndex: Int): MediaDescriptionCompat {
                return buildMediaDescription()
            }

            // Delegating here keeps the session's advertised actions in step with the live stream
            // check in getQueueNavigatorActions.
            override fun getSupportedQueueNavigatorActions(player: Player): Long {
                return getQueueNavigatorActions()
            }
        })
        // Session play and pause commands go through playerEventManager rather than straight to
        // the managers.
        mediaSession.setCallback(object : MediaSessionCompat.Callback() {
            override fun onPlay() {
                super.onPlay()
                resumeCurrentPlayer()
            }

            override fun onPause() {
                super.onPause()
                pauseCurrentPlayer()
            }
        })
    }

    /**
     * Uses the same precedence as the other dispatchers, so a podcast pause wins even if a live
     * stream album is also set.
     */
    fun pauseCurrentPlayer() {
        when {
            podcastAlbum != null -> {
                playerEventManager.pausePodcastPlayer()
            }

            liveStreamAlbum != null -> {
                playerEventManager.pauseLiveStreamPlayer()
            }

            else -> {
                playerEventManager.pause()
            }
        }
    }

    /**
     * Counterpart of pauseCurrentPlayer with identical precedence.
     */
    fun resumeCurrentPlayer() {
        when {
            podcastAlbum != null -> {
                playerEventManager.startPodcastPlayer()
            }

            liveStreamAlbum != null -> {
                playerEventManager.startLiveStreamPlayer()
            }

            else -> {
                playerEventManager.resume()
            }
        }
    }

    /**
     * The elvis chain picks the podcast block first, then the live stream block, then the playlist
     * manager. The podcast is handed to the cast player at its current local ExoPlayer position.
     */
    override fun onCastSessionAvailable() {
        podcastAlbum?.let {
            podcastPlayerManager.startPlayer()
            podcastPlayerManager.updateNotification(mediaSessionConnector)
            podcastPlayerManager.setupCastPlayer(it, podcastPlayerManager.currentExoPlayerPosition())
        } ?: liveStreamAlbum?.let {
            liveStreamPlayerManager.startPlayer()
            liveStreamPlayerManager.updateNotification(mediaSessionConnector)
            liveStreamPlayerManager.setupCastPlayer(it, liveStreamTrackItem)
        } ?: playListPlayerManager.let {
            it.setupMediaSessionConnector(mediaSessionConnector)
            it.startCastPlayer()
            it.updateNotification()
        }
        // Records the toggle as true after the handoff. The elapsed values come from
        // getCurrentTimePlayed at this moment.
        trackCastToggle(true)
    }

    /**
     * Reverse handoff: each branch restarts the local player and refreshes its notification, then
     * pauses it. Playback therefore ends up paused locally.
     */
    override fun onCastSessionUnavailable() {
        podcastAlbum?.let {
            podcastPlayerManager.apply {
                // Seeking to the cast player's position first lets the local podcast resume where
                // casting stopped.
                seekToPodcast(castManager.castPlayer.currentPosition)
                startPlayer()
                updateNotification(mediaSessionConnector)
            }
            playerEventManager.pausePodcastPlayer()
        } ?: liveStreamAlbum?.let {
            liveStreamPlayerManager.apply {
                startPlayer()
                updateNotification(mediaSessionConnector)
            }
            playerEventManager.pauseLiveStreamPlayer()
        } ?: playListPlayerManager.let {
            it.stopCastPlayer()
            // The local playlist is rebuilt from a copy of audioList, positioned at the time the
            // cast player had reached.
            it.setupPlayer(audioList?.toMutableList(), position = it.getCurrentCastTimePlayed())
            it.updateNotification()
            // The pause is issued on the main thread 200 ms later, not immediately. GlobalScope
            // ties it to no lifecycle.
            GlobalScope.launch(Dispatchers.Main) {
                delay(200)
                playerEventManager.pause()
            }
        }
        trackCastToggle(false)
    }

    /**
     * These three pause helpers call the managers directly, bypassing playerEventManager.
     */
    fun pause() = playListPlayerManager.pausePlayer()
    fun pauseLiveStreamPlayer() = liveStreamPlayerManager.pausePlayer()
    fun pausePodcastPlayer() = podcastPlayerManager.pausePlayer()
    /**
     * Switches to playlist mode by clearing both album fields. audioList!![index] throws on a null
     * list or an out-of-range index before any manager is touched.
     */
    fun play(index: Int, position: Long = 0) {
        podcastAlbum = null
        liveStreamAlbum = null
        liveStreamTrackItem = null
        stopSample()
        val data = audioList!![index]
        // Order: the connector, then the listener, then the player, then the notification built
        // from the chosen track.
        playListPlayerManager.setupMediaSessionConnector(mediaSessionConnector)
        playListPlayerManager.setupAudioManager(listener)
        playListPlayerManager.setupPlayer(audioList?.toMutableList(), index, position)
        createPlaylistNotification(data)
    }

    /**
     * Clears the three content notifications so that only the Obleno notification shows. The mode
     * fields are left unchanged.
     */
    fun playObleno(index: Int, listener: BALOblenoManager.OnOblenoEventListener) {
        playListPlayerManager.clearNotification()
        podcastPlayerManager.clearNotification()
        liveStreamPlayerManager.clearNotification()
        oblenoManager.apply {
            play(index, listener)
            setupNotificationManager(index, context, mediaSession.sessionToken, notificationListener)
        }
    }

    /**
     * Same notification clearing as playObleno, but no notification is set up for Pelrorio here.
     */
    fun playPelrorio(index: Int, listener: BALPelrorioManager.ADMANListener) {
        playListPlayerManager.clearNotification()
        podcastPlayerManager.clearNotification()
        liveStreamPlayerManager.clearNotification()
        pelrorioManager.play(index, listener)
    }

    /**
     * Clears podcastAlbum because podcast precedence would otherwise keep routing every dispatch
     * to the podcast.
     */
    fun playLiveStream(liveStream: Album, trackItem: LiveStreamTrackItem? = null) {
        liveStreamAlbum = liveStream
        liveStreamTrackItem = trackItem
        podcastAlbum = null
        stopSample()
        liveStreamPlayerManager.apply {
            setupExoPlayer(liveStream)
            startPlayer()
        }
        createLiveStreamNotificationPlayer(trackItem)
        // Only when a cast session already exists is the stream also loaded on the cast player.
        if (castManager.isCastPlayerAvailable()) liveStreamPlayerManager.setupCastPlayer(liveStream, trackItem)
    }

    /**
     * podcastItems[podcastIndex] throws IndexOutOfBoundsException when the index is outside the
     * item list.
     */
    fun playPodcast(podcast: Album) {
        podcastAlbum = podcast
        liveStreamAlbum = null
        liveStreamTrackItem = null
        stopSample()
        val data = podcast.podcastItems[podcast.podcastIndex]
        podcastPlayerManager.apply {
            // The album is assigned before setupExoPlayer, so the manager holds the album the
            // episode belongs to.
            currentPodcastAlbum = podcast
            setupExoPlayer(data)
            startPlayer()
        }
        createPodcastNotificationPlayer()
        // When casting, the cast player is loaded and then seeked using seekToPodcast's default
        // argument.
        if (castManager.isCastPlayerAvailable()) {
            podcastPlayerManager.setupCastPlayer(podcast)
            podcastPlayerManager.seekToPodcast()
        }
    }

    /**
     * Plays the sample and reports it under the "bal.favorite.play" event, using the track's own
     * album and mode.
     */
    fun playSample(track:TrackListItem){
        samplePlayerManager.playSample(track)
        // Tracking: client attempted to play sample
        val playlistModel = AnalyticsPlaylistModel(
            id = track.albumId,
            label = track.albumName,
            mode = track.mode
        )
        val trackModel = AnalyticsTrackModel(
            id = track.id,
            label = track.title,
            type = track.jingle.buildType()
        )
        val dataModel = AnalyticsGenericModel(
            playlist = playlistModel,
            track = trackModel,
        )
        BALAnalytics.getInstance().track("bal.favorite.play",dataModel)

    }

    /**
     * Unlike clear, this leaves both ad managers alone and builds no new session, so mediaSession
     * stays the released instance.
     */
    fun releasePlayer() {
        podcastAlbum = null
        liveStreamAlbum = null
        liveStreamTrackItem = null
        mediaSession.release()
        mediaSessionConnector.setPlayer(null)
        playListPlayerManager.release()
        podcastPlayerManager.release()
        liveStreamPlayerManager.release()
        samplePlayerManager.release()
    }

    /**
     * Affects only the playlist manager, after stopping any sample so two players do not sound at
     * once.
     */
    fun resume(position: Long = 0) {
        stopSample()
        playListPlayerManager.resumePlayer(position)
    }

    fun seekTo(progress: Long) {
        playListPlayerManager.seekTo(progress)
    }

    /**
     * Only cancels the podcast runnable. seekToPodcast below calls setupRunnable again after
     * seeking.
     */
    fun seekToDeclinePodcast() = podcastPlayerManager.cancelRunnable()
    fun seekToPodcast(value: Long) {
        podcastPlayerManager.seekToPodcast(value)
        podcastPlayerManager.setupRunnable()
    }

    /**
     * Stores the reference without copying it. Playlist setup later receives a mutable copy.
     */
    fun setAudioList(list: List<TrackListItem>?) {
        audioList = list
    }

    fun setCurrentPlayingIndex(index: Int) {
        playListPlayerManager.setCurrentPlayingIndex(index)
    }

    fun setNotificationListener(notificationListener: PlayerNotificationManager.NotificationListener) {
        this.notificationListener = notificationListener
    }

    fun startLiveStreamPlayer() {
        stopSample()
        liveStreamPlayerManager.startPlayer()
    }

    fun startPodcastPlayer() {
        stopSample()
        podcastPlayerManager.startPlayer()
    }

    fun stopSample() = samplePlayerManager.stopSample()
    /**
     * If no live stream is active, the description is null. The notification update and the cast
     * metadata then receive nulls.
     */
    fun updateLivestreamTrack(liveStreamTrackItem: LiveStreamTrackItem) {
        val updateMediaDescription = liveStreamAlbum?.run {
            liveStreamPlayerManager.mapAlbumOrTrackToDisplayNotification(this,liveStreamTrackItem)
        }
        liveStreamPlayerManager.updateNotification(mediaSessionConnector, updateMediaDescription)
        if (castManager.isCastPlayerAvailable()) {
            // The title is passed in both the first and last positions.
            castManager.updateMetadata(updateMediaDescription?.title,
                updateMediaDescription?.subtitle,
                updateMediaDescription?.imageUrl,
                updateMediaDescription?.title)
        }
    }

    fun getOblenoManager() = oblenoManager

    fun getCastPlayerManager() = castManager
    /**
     * Builds analytics models for the active mode and sends one "bal.casting.toggle" event. The
     * live stream branch sends no track model.
     */
    private fun trackCastToggle(toggleValue : Boolean){
        var playlistModel: AnalyticsPlaylistModel? = null
        var trackModel: AnalyticsTrackModel? = null

        when {
            podcastAlbum != null -> {
                playlistModel = AnalyticsPlaylistModel()
                trackModel = AnalyticsTrackModel()
                podcastAlbum?.let { podcast ->
                    playlistModel.id = podcast.id
                    playlistModel.label = podcast.name
                    playlistModel.mode = podcast.mode
                    // Elapsed ratio: 30000 ms played of 120000 ms gives 0.25. Float division by a
                    // zero duration yields NaN or Infinity rather than throwing.
                    val elapsedPercentage = ( getCurrentTimePlayed().toFloat() / getTrackDuration().toFloat() )
                    trackModel.id = podcastPlayerManager.currentPodcastTrack.id
                    trackModel.label = podcastPlayerManager.currentPodcastTrack.title
                    trackModel.type = "song"
                    trackModel.elapsedPercentage = elapsedPercentage.round2Decimals()
                }
            }

            liveStreamAlbum != null -> {
                playlistModel = AnalyticsPlaylistModel()
                liveStreamAlbum?.let { livestream ->
                    playlistModel.id = livestream.id
                    playlistModel.label = livestream.name
                    playlistModel.mode = livestream.mode
                }
            }

            else -> {
                // The playlist branch reads the current song from the playlist manager, not from
                // audioList.
                val currentSong = playListPlayerManager.currentPlayingSong()
                playlistModel = AnalyticsPlaylistModel()
                trackModel = AnalyticsTrackModel()
                val elapsedPercentage = ( getCurrentTimePlayed().toFloat() / getTrackDuration().toFloat() )

                playlistModel.apply {
                    id = currentSong.albumId
                    label = currentSong.albumName
                    // The mode is fixed to "playlist" here, whereas playSample uses the track's
                    // own mode.
                    mode = "playlist"
                }
                trackModel.apply {
                    id = currentSong.id
                    label = currentSong.title
                    type = currentSong.jingle.buildType()
                    this.elapsedPercentage = elapsedPercentage.round2Decimals()
                }
            }
        }

        // The player model always reports type "cast" and extension "m4a", whatever content is
        // playing.
        val player = AnalyticsPlayerModel(
            type = "cast",
            extension = "m4a"
        )
        // toggleValue is true when casting starts and false when it stops, matching the two cast
        // callbacks.
        val analyticsToggleModel = AnalyticsToggleModel(toggleValue)

        // Send the casting toggle event to analytics
        BALAnalytics
            .getInstance()
            .track(
                "bal.casting.toggle",
                AnalyticsGenericModel(
                    playlist = playlistModel,
                    track = trackModel,
                    player = player,
                    toggle = analyticsToggleModel
                )
            )
    }
}
