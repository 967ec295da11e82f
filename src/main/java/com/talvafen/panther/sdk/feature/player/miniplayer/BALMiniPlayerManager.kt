/*
 * Keeps one shared mini player view inside the activity's mini player container and drives it from
 * two sources: player service callbacks (new track, pause, duration, progress) and EventBus events
 * delivered on the main thread (live-stream socket metadata, player state, podcast progress).
 * initMiniPlayer must run first, because it registers with EventBus and the service, gets the view
 * models and builds the view; most other methods do nothing until the view exists. When a live
 * channel starts, the channel is shown, and 800ms later the current track is fetched through the
 * view model unless a socket update arrived in the last 500ms. Socket metadata is applied after a
 * 300ms debounce and suppresses API results that arrive within 500ms of it.
 */
package com.talvafen.panther.sdk.feature.player.miniplayer

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.commons.db.Album
import com.talvafen.commons.extensions.setSafeOnClickListener
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.extensions.visible
import com.talvafen.panther.sdk.feature.livestream.metadata.LivestreamMetadataSocketIOManager
import com.talvafen.panther.sdk.feature.player.fullscreen.ui.viewmodel.PlayerViewModel
import com.talvafen.panther.sdk.feature.player.livestream.LiveStreamTrackEvent
import com.talvafen.panther.sdk.feature.player.livestream.entities.LiveStreamTrackResponse
import com.talvafen.panther.sdk.feature.player.livestream.ui.LiveStreamViewModel
import com.talvafen.panther.sdk.ui.fragment.fragmentPlaylist.PlayerStateEvent
import com.talvafen.panther.sdk.ui.playerView.PantherPlayerService
import com.talvafen.panther.sdk.ui.playerView.PlayerServiceEvents
import com.talvafen.panther.sdk.ui.playerView.PodcastDurationEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/**
 * Implements PlayerServiceEvents so the service can call it back, and getInstance always returns
 * the same instance, so its fields survive across activities until initMiniPlayer re-points them.
 */
class BALMiniPlayerManager : PlayerServiceEvents {

    lateinit var miniPlayerView: MiniPlayerView

    private var activity: FragmentActivity? = null
    private var service: PantherPlayerService? = null
    /**
     * Coroutines launched here run on the main thread, so delayed jobs can touch the view and the
     * flags below without extra synchronisation.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private lateinit var playerViewModel: PlayerViewModel
    private var liveStreamViewModel: LiveStreamViewModel? = null
    /**
     * Pending apply of socket metadata; each new socket event cancels it and starts a new one.
     */
    private var debounceJob: Job? = null
    /**
     * Pending 800ms API fetch; it is replaced when a new live channel is shown and cancelled when
     * a socket event with data arrives.
     */
    private var trackJob: Job? = null
    /**
     * Time of the last accepted socket event; any API fetch or response within 500ms of it is
     * dropped, and the initial 0 counts as long ago.
     */
    private var lastSocketUpdateMillis: Long = 0L
    /**
     * Shared by onNewTrackPlayed (500ms window) and updateMiniPlayerUI (300ms window), so a call
     * to either can make the other skip.
     */
    private var lastLiveStreamUpdateMillis: Long = 0L
    /** The live channel that onNewTrackPlayed last handled: a start of another one is never skipped. */
    private var lastLiveStreamId: Int? = null
    /**
     * Set when a live channel is shown; while true updateMiniPlayerUI does nothing. It is cleared
     * when metadata with a title is applied or a socket event arrives.
     */
    private var awaitingMetadata = false
    /**
     * True once the delayed fetch has fired; it makes handleLiveTrackResponse wait 200ms before
     * applying, and a socket event resets it.
     */
    private var apiFetchRequested = false



    object SingletonHolder {
        val instance = BALMiniPlayerManager()
    }

    companion object {
        /**
         * Delegates to SingletonHolder, whose instance is created the first time the holder is
         * used.
         */
        private val instanceLazy = lazy { SingletonHolder.instance }

        fun getInstance(): BALMiniPlayerManager = instanceLazy.value


    }

    /**
     * Requests the current track for the view's album and observes it with the activity's
     * lifecycle; each call adds a new observer, and nothing happens if the view, the view model or
     * the activity is missing.
     */
    private fun fetchCurrentTrackMetadata() {
        val lifecycleOwner = activity
        val viewModel = liveStreamViewModel

        if (!::miniPlayerView.isInitialized || viewModel == null || lifecycleOwner == null) return

        viewModel.launchLiveStreamCurrentTrack(miniPlayerView.currentAlbumId)
            .observe(lifecycleOwner, Observer { response ->
                handleLiveTrackResponse(response)
            })
    }

    /**
     * Example: a socket update at t=1000 and an API response at t=1400 give 400 <= 500, so the
     * response is dropped; at t=1600 it is applied, 200ms later if apiFetchRequested is set.
     */
    private fun handleLiveTrackResponse(response: LiveStreamTrackResponse?) {
        if (response == null) return

        val now = System.currentTimeMillis()
        val recentSocketUpdate = now - lastSocketUpdateMillis <= 500

        if (recentSocketUpdate) {
            Timber.d("Skipping API metadata update - recent socket update detected")
            return
        }

        if (apiFetchRequested) {
            scope.launch {
                delay(200)
                applyTrackMetadata(response)
            }
        } else {
            applyTrackMetadata(response)
        }
    }

    /**
     * Only the last of a burst is applied: events at 0, 100 and 250ms produce one update at 550ms.
     * The album is checked again after the delay because the service may have switched albums.
     */
    private fun debounceMetadataUpdate(response: LiveStreamTrackResponse) {
        debounceJob?.cancel()
        debounceJob = scope.launch {
            delay(300)
            val data = response.data
            if (!::miniPlayerView.isInitialized ||
                data.isNullOrEmpty() ||
                service?.albumId != miniPlayerView.currentAlbumId
            ) {
                Timber.d("Skipping metadata update - album changed during debounce")
                return@launch
            }

            applyTrackMetadata(response)
            awaitingMetadata = false
        }
    }

    /**
     * Reads miniPlayerView without an initialisation check, so it throws
     * UninitializedPropertyAccessException if called before initMiniPlayer.
     */
    fun attachBasePlayerListener() {
        miniPlayerView.basePlayerListener = service
    }

    fun currentSongItemId(): Int? =
        if (::miniPlayerView.isInitialized) miniPlayerView.currentSongItemId else null

    /**
     * Uses only the first music entry of the first data item. A blank or missing title updates
     * nothing and leaves awaitingMetadata set; a blank artist is passed as null.
     */
    private fun applyTrackMetadata(response: LiveStreamTrackResponse) {
        if (!::miniPlayerView.isInitialized) return
        val track = response.data?.firstOrNull()?.metadata?.music?.firstOrNull() ?: return
        val title = track.title?.takeIf { it.isNotBlank() }
        val artist =
            LivestreamMetadataSocketIOManager.getArtistName(track).takeIf { it.isNotBlank() }
        title?.let {
            miniPlayerView.updateTrackInfo(track.coverImageUrl, it, artist)
            awaitingMetadata = false
        }
    }

    /**
     * Calling again within 800ms cancels the earlier wait, so only the last request fires.
     */
    private fun scheduleDelayedFetch() {
        trackJob?.cancel()
        trackJob = scope.launch {
            delay(800)
            val now = System.currentTimeMillis()
            val recent = now - lastSocketUpdateMillis <= 500
            if (!recent) {
                apiFetchRequested = true
                fetchCurrentTrackMetadata()
            } else {
                Timber.d("Skipping API metadata fetch - recent socket update detected")
            }
        }
    }

    private fun clearBasePlayerListener() {
        if (::miniPlayerView.isInitialized) {
            miniPlayerView.basePlayerListener = null
        }
    }


    /**
     * The isRegistered check keeps repeated calls from registering twice, which EventBus rejects
     * with an exception.
     */
    fun initMiniPlayer(
        activity: FragmentActivity,
        service: PantherPlayerService?,
        listener: MiniPlayerManagerListener
    ) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        this.activity = activity
        this.service = service

        registerServiceListener()
        this.playerViewModel = ViewModelProvider(activity)[PlayerViewModel::class.java]
        // Both view models are scoped to the activity, so they are shared with other screens of
        // the same activity.
        this.liveStreamViewModel = ViewModelProvider(activity)[LiveStreamViewModel::class.java]

        // The view is built once per container and reused on later init calls with that container;
        // only its listener and service are refreshed. It starts GONE until a track plays.
        if (!::miniPlayerView.isInitialized ||
            miniPlayerView.parent != activity.findViewById<ViewGroup>(R.id.miniPlayerContainer)
        ) {
            MiniPlayerView(activity).apply {
                visibility = View.GONE
                setSafeOnClickListener { view ->
                    onMiniPlayerClick(listener, view)
                }
                miniPlayerView = this
                activity.findViewById<ViewGroup>(R.id.miniPlayerContainer).addView(this)
            }
        }

        // Refreshed on every call so a reused view talks to the service passed this time.
        miniPlayerView.basePlayerListener = this.service
    }

    /**
     * The clicked view is not used; the click is only forwarded to the listener.
     */
    private fun onMiniPlayerClick(listener: MiniPlayerManagerListener, view: View) {
        listener.onMiniPlayerViewClicked()
    }


    override fun onCastPlayerStart() {}

    override fun onCastPlayerStop() {}


    fun isCurrentSongPlaying(id: Int?): Boolean =
        if (::miniPlayerView.isInitialized) miniPlayerView.isCurrentSongPlaying(id) else false

    fun isPlaying(): Boolean =
        if (::miniPlayerView.isInitialized) miniPlayerView.isPlaying() else false

    fun isSameSong(id: Int?): Boolean =
        if (::miniPlayerView.isInitialized) miniPlayerView.isSameSong(id) else false

    fun isThisMixPlaying(mixId: Int): Boolean =
        if (::miniPlayerView.isInitialized) miniPlayerView.isThisMixPlaying(mixId) else false

    fun isVisible(): Boolean =
        if (::miniPlayerView.isInitialized) miniPlayerView.isVisible() else false


    fun mixPlaying(mixId: Int) {
        if (::miniPlayerView.isInitialized) {
            miniPlayerView.mixPlaying(mixId)
        }
    }


    /**
     * removeAllViews detaches the mini player, so its parent no longer matches the container and
     * the next initMiniPlayer builds a new view.
     */
    fun onDestroy() {
        EventBus.getDefault().unregister(this)
        debounceJob?.cancel()
        trackJob?.cancel()
        unregisterServiceListener()
        clearBasePlayerListener()
        activity?.let {
            it.findViewById<ViewGroup>(R.id.miniPlayerContainer).removeAllViews()
        }
        activity = null
    }


    /**
     * Example: service album 12 and event album 15 means the event is dropped, as is a null
     * service album. The view's album must match too, then the time is stamped, the flags are
     * cleared and the pending fetch is cancelled so socket data wins.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveStreamTrackEvent(liveStreamTrackEvent: LiveStreamTrackEvent) {

        val response = liveStreamTrackEvent.liveTrackResponse

        val currentServiceAlbumId = service?.albumId
        val incomingAlbumId = liveStreamTrackEvent.albumId
        if (currentServiceAlbumId == null || currentServiceAlbumId != incomingAlbumId) {
            Timber.d("Ignoring stale metadata update: current=$currentServiceAlbumId, event=$incomingAlbumId")
            return
        }

        if (::miniPlayerView.isInitialized && miniPlayerView.currentAlbumId != liveStreamTrackEvent.albumId) {
            Timber.d("Ignoring metadata update - miniplayer album mismatch: ${miniPlayerView.currentAlbumId} != ${liveStreamTrackEvent.albumId}")
            return
        }
        Timber.e("Livestream update Mini player $currentServiceAlbumId - $incomingAlbumId")
        // An empty payload returns before the timestamp is set, so it does not suppress a later
        // API result.
        if (response.data.isNullOrEmpty()) return

        Timber.e("SocketIO update track ui data ${liveStreamTrackEvent.liveTrackResponse}")
        lastSocketUpdateMillis = System.currentTimeMillis()
        awaitingMetadata = false
        apiFetchRequested = false
        trackJob?.cancel()

        debounceMetadataUpdate(response)

    }


    /**
     * Chooses live channel, then podcast, then song queue, in that order. Example for live id 7:
     * handled at t=0, skipped at t=300, handled at t=600; a different id is always handled.
     */
    override fun onNewTrackPlayed(albumId: Int, position: Int) {
        activity?.let { activity ->
            if (!::playerViewModel.isInitialized || !::miniPlayerView.isInitialized) return

            val miniPlayer =
                activity.findViewById<ViewGroup>(R.id.miniPlayerContainer)!!

            // The container is shown on every new track, even if stopAndRemoveMiniPlayer hid it
            // earlier.
            if (miniPlayer.visibility != View.VISIBLE) miniPlayer.visible()

            // Stored before the service check, so the position is recorded even when there is no
            // service.
            playerViewModel.currentPosition = position
            Timber.e("SocketIO new track played")

            val currentService = service ?: return
            val live  = currentService.liveChannelAlbum
            val podcast = currentService.podcastAlbum

            when {
                live != null -> {
                    val now = System.currentTimeMillis()
                    if (live.id != lastLiveStreamId || now - lastLiveStreamUpdateMillis > 500) {
                        lastLiveStreamUpdateMillis = now
                        lastLiveStreamId = live.id
                        awaitingMetadata = true
                        miniPlayerView.setLiveStream(live)
                        // Fetch the current track after 800ms unless a socket update arrived meanwhile.
                        scheduleDelayedFetch()
                    } else {
                        Timber.d("Skipping duplicate setLiveStream call - too recent")
                    }
                }
                podcast != null -> miniPlayerView.setPodcast(podcast)
                else -> {
                    val queue = currentService.currentSongs ?: return
                    // The position from the service indexes the current queue directly.
                    val track = queue[position]
                    miniPlayerView.setSong(currentService.albumId, track)
                }
            }
        }
    }


    override fun onPauseStatusChanged(albumId: Int, paused: Boolean) {
        if (!::miniPlayerView.isInitialized) return
        miniPlayerView.onPause(paused)
    }

    /**
     * For songs, pause state is applied only when the album matches the view, and the ad view is
     * hidden; any other track type shows the ad view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayerStateEvent(playerStateEvent: PlayerStateEvent) {
        if (!::miniPlayerView.isInitialized) return
        if (playerStateEvent.trackType == TrackListItem.TrackType.SONG) {
            if (playerStateEvent.albumId == miniPlayerView.currentAlbumId) {
                miniPlayerView.onPause(!playerStateEvent.isPlaying)
            }
            miniPlayerView.hideAdView()
        } else {
            miniPlayerView.showAdView()
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPodcastDurationEvent(podcastDurationEvent: PodcastDurationEvent) {
        if (!::miniPlayerView.isInitialized) return
        miniPlayerView.updatePodcastProgress(
            podcastDurationEvent.currentPosition,
            podcastDurationEvent.duration
        )
    }


    /**
     * The duration is stored only when both the view model and the view exist, so the two stay in
     * step.
     */
    override fun onTrackDuration(duration: Long) {
        if (::playerViewModel.isInitialized && ::miniPlayerView.isInitialized) {
            playerViewModel.currentDuration = duration
            miniPlayerView.trackDuration = duration
        }
    }


    override fun onTrackProgress(progress: Int) {
        if (!::miniPlayerView.isInitialized) return
        miniPlayerView.progress = progress
    }

    private fun registerServiceListener() {
        service?.addServiceEventListener(this)
    }

    private fun unregisterServiceListener() {
        service?.removeServiceEventListener(this)
    }


    fun removeMiniPlayer() {
        if (::miniPlayerView.isInitialized) {
            miniPlayerView.removeView()
        }
    }


    /**
     * Does nothing unless both the view and the view model are initialised.
     */
    fun setCurrent(songItemId: Int, newAlbum: Album) {
        if (::miniPlayerView.isInitialized && ::playerViewModel.isInitialized) {
            miniPlayerView.currentSongItemId = songItemId
            playerViewModel.currentAlbum = newAlbum
        }
    }


    /**
     * The service is stopped before the view is removed and cleared after it.
     */
    fun stopAndRemoveMiniPlayer() {
        service?.stop()
        removeMiniPlayer()
        service?.clearPlayerDetails()
        // Unlike the other methods, this one fails loudly if initMiniPlayer was never called or
        // onDestroy has run since, but only after the service has already been stopped and cleared.
        val currentActivity = activity ?: throw UninitializedPropertyAccessException("activity")
        currentActivity.findViewById<View>(R.id.miniPlayerContainer).gone()
    }


    /**
     * Shows the container before toggling; nothing happens if there is no activity.
     */
    fun togglePlayPause() {
        if (::miniPlayerView.isInitialized) {
            activity?.let {
                it.findViewById<View>(R.id.miniPlayerContainer).visible()
                miniPlayerView.togglePlayPause()
            }
        }
    }


    fun togglePlayPausePodcast() {
        if (!::miniPlayerView.isInitialized) return
        miniPlayerView.togglePlayPausePodcast()
    }


    /**
     * Example: after a live start at t=0 this returns until metadata arrives; once it has arrived,
     * a call 200ms after the last channel update is skipped and one 400ms after is applied.
     */
    fun updateMiniPlayerUI(album: Album) {
        if (!::miniPlayerView.isInitialized) return
        if (awaitingMetadata) {
            Timber.d("Skipping updateMiniPlayerUI - waiting for metadata")
            return
        }
        val now = System.currentTimeMillis()
        if (now - lastLiveStreamUpdateMillis > 300) {
            lastLiveStreamUpdateMillis = now
            miniPlayerView.setLiveStream(album)
        } else {
            Timber.d("Skipping updateMiniPlayerUI - too soon after previous setLiveStream")
        }
    }

}
