/*
 * Coordinates playback of playlists, radio, livestreams and podcasts by driving an AudioRenderer.
 * It reports the results three ways: to the registered PlayerServiceEvents listeners, to EventBus
 * as SetSongEvent and PlayerStateEvent, and to BALAnalytics. Entry points such as playRadio,
 * playLiveStream, playPodcast, resume and the start methods may first hand control to a pre-roll
 * ad. When the ad ends, they re-enter themselves with their resume or entry flag cleared, so the
 * ad check is not repeated. playTrack can likewise hold a track change behind an in-roll ad looked
 * up in advertisementMap. The renderer calls back through PlaylistTrackListener to start progress
 * ticks and to advance tracks.
 */
package com.talvafen.panther.sdk.ui.playerView

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import com.talvafen.analytics.sdk.BALAnalytics
import com.talvafen.commons.api.pojo.response.playlistdetail.AdvertisementResponse
import com.talvafen.commons.api.pojo.response.playlistdetail.DetailResponse
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.commons.db.Album
import com.talvafen.commons.types.HighlightItemTypes
import com.talvafen.commons.utils.BALDeviceUtils
import com.talvafen.commons.utils.TrackTimeCalculator
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.BALPlayerApplication
import com.talvafen.panther.sdk.analytics.entities.AdsOrigin
import com.talvafen.panther.sdk.analytics.entities.AdsType
import com.talvafen.panther.sdk.analytics.entities.AnalyticsAdsModel
import com.talvafen.panther.sdk.analytics.entities.AnalyticsGenericModel
import com.talvafen.panther.sdk.analytics.entities.AnalyticsPlaylistModel
import com.talvafen.panther.sdk.analytics.entities.AnalyticsTrackModel
import com.talvafen.panther.sdk.analytics.entities.buildAudioType
import com.talvafen.panther.sdk.analytics.entities.buildType
import com.talvafen.panther.sdk.feature.ads.AdsManager
import com.talvafen.panther.sdk.feature.ads.BALAdStatus
import com.talvafen.panther.sdk.feature.ads.SetAdEvent
import com.talvafen.panther.sdk.feature.ads.legacy.BALPreRollManager
import com.talvafen.panther.sdk.feature.ads.legacy.obleno.BALOblenoManager
import com.talvafen.panther.sdk.feature.ads.legacy.pelrorio.BALPelrorioManager
import com.talvafen.panther.sdk.feature.player.BALPlayerEvents
import com.talvafen.panther.sdk.feature.player.cast.BALCastPlayerManager
import com.talvafen.panther.sdk.feature.player.livestream.entities.LiveStreamTrackItem
import com.talvafen.panther.sdk.feature.player.manager.BALPlayerManager
import com.talvafen.panther.sdk.managers.downloader.BALExoDownloadManager
import com.talvafen.panther.sdk.ui.fragment.fragmentPlaylist.PlayerStateEvent
import com.talvafen.panther.sdk.ui.fragment.fragmentPlaylist.SetSongEvent
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import kotlin.math.abs

/**
 * The AudioRenderer is built with this instance as both of its callback arguments, so renderer
 * events come back through the overrides near the end of the class.
 */
class PlayerEventManager(context: Context) : AudioRenderer.PlaylistTrackListener {
    private val context: Context = context
    var audioRenderer: AudioRenderer = AudioRenderer(context.applicationContext, this, this)
    /**
     * Handler() binds to the Looper of the thread that constructs this object, so progress ticks
     * run on that thread, and construction needs a thread with a Looper.
     */
    private var handler: Handler = Handler()
    /**
     * This field is only read by the analytics calls to report the volume level, and it stays null
     * until a caller assigns it.
     */
    var androidAudioManager : AudioManager? = null

    /**
     * Each run reports the current position to every listener and then reposts itself 200 ms
     * later, giving five ticks per second. Nothing stops this loop except removeCallbacks in
     * clear, seekToDecline, onPlayerReady and onDestroy.
     */
    private val runnable = object : Runnable {
        override fun run() {
            listener.forEach {
                it.onTrackProgress(audioRenderer.getCurrentTimePlayed().toInt())
            }
            // Because each post starts its own self-repeating chain, posting again without
            // removeCallbacks runs two chains side by side. onPlayerReady removes the pending run
            // before it posts for this reason.
            handler.postDelayed(this, 200)
        }
    }

    /**
     * This field is set by playTrack, by playLiveStream (with a built item), and by playRadio and
     * playPodcast only when resume is false. Analytics and the in-roll ad lookup read it, so it
     * describes the outgoing track until a switch completes.
     */
    var currentPlayingTrack: TrackListItem? = null
    /**
     * The value stays -1 until setPlayList, playLiveStream or playPodcast assigns it. Every
     * listener call and PlayerStateEvent carries this value.
     */
    var albumId: Int = -1
    var albumName: String = ""
    /**
     * This flag is the album-level switch that playPreRollIfNeeded requires before it plays any
     * legacy pre-roll.
     */
    var isPreRollEnabled: Boolean = false
    var isPaused: Boolean = false

    var listener: ArrayList<PlayerServiceEvents> = ArrayList()
    /**
     * The keys are trackAssignmentId values as strings. playTrack removes a key after it has
     * played that key's first ad.
     */
    private var advertisementMap: HashMap<String, ArrayList<AdvertisementResponse>> = HashMap()

    /**
     * Each play, start and resume path resets this to SONG. playObleno and playPelrorio switch it
     * to their ad type while the ad runs, and it is reported in every PlayerStateEvent.
     */
    var currentTrackType = TrackListItem.TrackType.SONG

    /**
     * Unlike onDestroy, this calls audioRenderer.clear instead of releasePlayer, and it swallows
     * any exception thrown during teardown.
     */
    fun clear() {
        try {
            handler.removeCallbacks(runnable)
            listener.clear()
            audioRenderer.clear()
        } catch (exception: Exception){
            exception.printStackTrace()
        }
    }

    fun changeSong(index: Int, entryResume: Boolean = true) {
        // The play event is built before playTrack switches tracks, because playTrack posts its
        // work to the main looper. The event therefore still describes the previous
        // currentPlayingTrack.
        launchPlayerEvent("bal.player.play")
        playTrack(index, entryResume = entryResume)

        // isPaused is cleared and listeners are told right away, even though the actual switch in
        // playTrack runs later and may wait behind an in-roll ad.
        if (isPaused) {
            isPaused = false
            listener.forEach { it.onPauseStatusChanged(albumId, isPaused) }
        }
    }

    fun changeNextTrack(launchAnalytics: Boolean = true) {
        // The skip event is sent before the switch, so it reports the track being left and its
        // progress at that moment.
        if (launchAnalytics) launchSkipEvent(currentPlayingTrack, "bal.player.skip_forward", false)
        changeSong(audioRenderer.nextPlayingIndex)
    }

    fun changePreviousTrack(launchAnalytics: Boolean = true) {
        if (launchAnalytics) launchSkipEvent(currentPlayingTrack, "bal.player.skip_backward", false)
        // Passing entryResume as false means in-roll ads are never played when moving backward.
        changeSong(audioRenderer.previousPlayingIndex, false)
    }

    val progress: Long
        get() = audioRenderer.getCurrentTimePlayed()

    val duration: Long
        get() = audioRenderer.getTrackDuration()

    fun setAdvertisement(advertisementMap: HashMap<String, ArrayList<AdvertisementResponse>>) {
        // The map is stored by reference, and playTrack removes entries from it, so those removals
        // are visible to whoever passed the map in.
        this.advertisementMap = advertisementMap
    }

    fun downloadTrack(track: TrackListItem) {
        val list = arrayListOf<TrackListItem>()
        list.add(track)
        try {
            // Any exception from the download manager is logged and dropped, so a failed request
            // does not interrupt playback.
            BALExoDownloadManager.instance(context).addExoDownload(list, false)
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }

    fun launchPlayerEvent(eventType: String) {
        val track = currentPlayingTrack
        // No event is sent when there is no current track or when the track opts out through
        // disableAnalytics.
        if (track == null || track.disableAnalytics) return
        // Progress is computed on the calling thread before the coroutine starts, so it reflects
        // the moment of the call. For example, 30000 played of 120000 gives 0.25. A duration of 0
        // makes this a float division by zero.
        val trackProgress = audioRenderer.getCurrentTimePlayed().toFloat() / audioRenderer.getTrackDuration()
        GlobalScope.launch(Dispatchers.IO) {
            val playerType = BALPlayerManager.instance.getPlayerType()
            val volumeLevel = BALDeviceUtils.volumeLevel(androidAudioManager)
            // The track type is "m4a" when the track has no HLS manifest or when the player type
            // is "cast", and "hls" otherwise.
            val trackType = if (track.hls_manifest_url.isNullOrEmpty() || playerType == "cast") "m4a" else "hls"
            val model: AnalyticsGenericModel = BALPlayerEvents.buildPlayerEvent(track, context, playerType, volumeLevel, trackType, trackProgress)
            BALAnalytics.instance.track(eventType, model)
        }
    }

    fun launchSkipEvent(track: TrackListItem?, event: String, denied: Boolean) {
        if (track == null || track.disableAnalytics) return
        // This uses the same progress computation as launchPlayerEvent, but for the track passed
        // in rather than currentPlayingTrack. The denied flag is forwarded to buildPlayerEvent.
        val trackProgress = audioRenderer.getCurrentTimePlayed().toFloat() / audioRenderer.getTrackDuration()
        GlobalScope.launch(Dispatchers.IO) {
            val playerType = BALPlayerManager.instance.getPlayerType()
            val volumeLevel = BALDeviceUtils.volumeLevel(androidAudioManager)
            val trackType = if (track.hls_manifest_url.isNullOrEmpty() || playerType == "cast") "m4a" else "hls"
            val model: AnalyticsGenericModel = BALPlayerEvents.buildPlayerEvent(track, context, playerType, volumeLevel, trackType, trackProgress, denied)
            BALAnalytics.instance.track(event, model)
        }
    }

    fun startProgressUpdates() {
        // This posts without removing first, so a call made while ticks are already running starts
        // a second chain.
        handler.post(runnable)
    }

    fun playTrack(index: Int, skipPosition: Long = 0, launchPreRollAd: Boolean = true, entryResume: Boolean = true) {
        // All of the work is posted to the main looper, so nothing here has happened yet when
        // playTrack returns.
        Handler(
            Looper.getMainLooper()
        ).post {
            // In-roll ads are only considered on entry; the retry after the ad skips them
            if (entryResume && !BALCastPlayerManager.instance.isCastPlayerAvailable() && advertisementMap.containsKey(currentPlayingTrack?.trackAssignmentId.toString())) {
                val advertisementList = advertisementMap[currentPlayingTrack?.trackAssignmentId.toString()]
                if (advertisementList != null) {
                    // The outgoing track is paused before the ad launches, so the two do not play
                    // over each other.
                    pause()
                    // If the first entry's type matches neither ad type, playTrack is called
                    // again directly, so playback continues after the entry is dropped.
                    when {
                        // Only the first entry of the list decides which ad provider runs.
                        advertisementList[0].type == TrackListItem.TrackType.OBLENO.type -> {
                            playObleno {
                                playTrack(
                                    index,
                                    skipPosition,
                                    launchPreRollAd,
                                    false
                                )
                            }
                            // playObleno only queues a coroutine on Main, so this analytics call
                            // runs before the ad actually starts.
                            sendAdsStartAnalytics(AdsOrigin.OBLENO, AdsType.INROLL)
                        }

                        advertisementList[0].type == TrackListItem.TrackType.PELRORIO.type -> {
                            playPelrorio {
                                playTrack(
                                    index,
                                    skipPosition,
                                    launchPreRollAd,
                                    false
                                )
                            }
                            sendAdsStartAnalytics(AdsOrigin.PELRORIO, AdsType.INROLL)
                        }

                        else -> playTrack(index, skipPosition, launchPreRollAd, false)
                    }
                    // The whole key is removed right after the first entry is taken. Any further
                    // ads listed for that track are dropped, so each key yields at most one ad.
                    advertisementList.removeAt(0)
                    try {
                        advertisementMap.remove(currentPlayingTrack?.trackAssignmentId.toString())
                    } catch (exception: java.lang.Exception) {
                        Timber.e(exception)
                    }
                }
                // The track switch is deferred to the ad's completion callback. Returning here
                // keeps the old track paused until playObleno or playPelrorio calls back.
                return@post
            }
            currentTrackType = TrackListItem.TrackType.SONG
            // If the audio list is null or index is at or past its size, nothing happens: no play,
            // no listener call and no event.
            if (index < (audioRenderer.getAudioList()?.size ?: 0)) {
                val trackListItem = audioRenderer.getAudioList()?.get(index)
                currentPlayingTrack = trackListItem
                if (trackListItem != null) {
                    audioRenderer.play(index, skipPosition)
                    listener.forEach {
                        it.onNewTrackPlayed(albumId, index)
                    }
                    if (!BALCastPlayerManager.instance.isCastPlayerAvailable()) {
                        // Prefetching is skipped while casting, because the cast player streams
                        // the track itself.
                        prefetchTrack(trackListItem)
                    }
                    // getNextTrack reads audioRenderer.nextPlayingIndex after play has been
                    // called.
                    EventBus.getDefault().post(SetSongEvent(albumId, trackListItem, getNextTrack()))
                    downloadUpcomingTracks()
                    EventBus.getDefault().post(PlayerStateEvent(albumId = albumId, isPlaying = true, trackType = currentTrackType))
                }
            }
        }
    }

    /**
     * If the live position has drifted more than six tracks from index, playback jumps to the song
     * that is live now. With index 2 and the live song at 10, the gap is 8 and it jumps. With
     * index 8, the gap is 2 and nothing happens.
     */
    fun playLiveSongIfNeeded(index: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            // The schedule is recomputed on the IO dispatcher so the main thread is not blocked.
            val liveSongsList = TrackTimeCalculator.updateLiveSong(audioRenderer.getAudioList())
            val liveSong = liveSongsList.firstOrNull { it.isCurrentSong }
            val liveSongIndex = liveSongsList.indexOf(liveSong)
            val indexDiff = abs(index - liveSongIndex)

            // liveSongIndex > -1 covers the case where no entry is marked current and indexOf
            // finds nothing.
            if (liveSongIndex > -1 && indexDiff > 6) {
                val updatedLiveSong = liveSongsList.firstOrNull { it.isCurrentSong }

                // The jump is made on Main after a 50 ms delay, with a pause first so the current
                // track stops before playTrack posts the switch.
                GlobalScope.launch(Dispatchers.Main.immediate) {
                    delay(50)
                    pause()
                    // The live song starts at its start_time_display offset, or at 0 when that is
                    // null. entryResume keeps its default of true, so an in-roll ad for the
                    // outgoing track can still run.
                    playTrack(liveSongIndex, skipPosition = updatedLiveSong?.start_time_display ?: 0, launchPreRollAd = false)
                }
            }
        }
    }

    fun downloadUpcomingTracks() {
        // Nothing is prefetched while casting. When BALPlayer.downloadMoreNextTracksEnabled is
        // set, up to ten upcoming tracks are prefetched, otherwise only the next one. The previous
        // track is prefetched in both cases.
        if (!BALCastPlayerManager.instance.isCastPlayerAvailable()) {
            if (BALPlayer.downloadMoreNextTracksEnabled){
                getUpcomingTracks()?.forEach {
                    if (it != null) prefetchTrack(it)
                }
            } else {
                getNextTrack()?.let { prefetchTrack(it) }
            }
            getPreviousTrack()?.let { prefetchTrack(it) }
        }
    }

    fun isTrackDownloaded(track: TrackListItem): Boolean {
        // Only STATE_COMPLETED counts as downloaded, so a queued, running or failed download is
        // treated as not cached and is requested again.
        return BALExoDownloadManager.instance(context).checkTrackDownloadStatus(track.id.toString(), true) == Download.STATE_COMPLETED
    }

    /**
     * resume true marks a fresh entry that may show a pre-roll ad. resume false is the re-entry
     * that runs after the ad and actually sets the track.
     */
    fun playRadio(index: Int, resume: Boolean = true) {
        // The pause event is sent only on the non-resume path, when a track is already playing and
        // its id differs from the target entry's albumId.
        if (currentPlayingTrack?.id != audioRenderer.getAudioList()?.get(index)?.albumId
            && currentPlayingTrack != null && !resume
        ) {
            launchPlayerEvent("bal.player.pause")
        }

        currentTrackType = TrackListItem.TrackType.SONG
        if (!resume) {
            currentPlayingTrack = audioRenderer.getAudioList()?.get(index)
        }
        val startTime = (audioRenderer.getAudioList()?.get(index)?.start_time_display!!)
        // Start offsets that are zero or negative begin at 0. For example, 90 skips to 90 and -5
        // starts at 0.
        val skipPosition = if (startTime > 0) startTime else 0
        // Listeners hear "not paused" before the ad decision, even when an ad then pauses the
        // player.
        listener.forEach {
            it.onPauseStatusChanged(albumId, false)
        }
        if (resume) {
            // The AdsManager pre-roll takes precedence, and the legacy pre-roll is only checked
            // when AdsManager declines. On either path, the continuation calls playRadio with
            // resume set to false.
            if (AdsManager.shouldShowPreRollAd(context)){
                BALPlayerApplication.balPlayerActivity?.let { AdsManager.showPreRollAdAsync(it, object : AdsManager.PreRollPlayerController {
                    override fun pauseForAd() {
                        pause()
                    }
                    override fun resumeAfterAd() {
                        playRadio(index, false)
                    }
                }) }
                return
            } else {
                if (playPreRollIfNeeded { playRadio(index = index, resume = false) }) return
            }
        }
        launchPlayerEvent(eventType = "bal.player.start")
        // entryResume is false, so radio playback never goes through the in-roll ad lookup in
        // playTrack.
        playTrack(index, skipPosition, entryResume = false)
    }

    fun playLiveStream(liveStream: Album, liveStreamTrackItem: LiveStreamTrackItem? = null, resume: Boolean = true) {
        // The pause event for the old content is sent only on re-entry (resume false) and only
        // when the current track belongs to a different album.
        if ((currentPlayingTrack?.albumId != liveStream.id) && currentPlayingTrack != null && !resume) launchPlayerEvent("bal.player.pause")
        albumId = liveStream.id
        isPreRollEnabled = liveStream.preRollEnabled
        currentTrackType = TrackListItem.TrackType.SONG

        if (resume) {
            if (AdsManager.shouldShowPreRollAd(context)){
                BALPlayerApplication.balPlayerActivity?.let { activity ->
                    AdsManager.showPreRollAdAsync(activity, object : AdsManager.PreRollPlayerController {
                        override fun pauseForAd() {
                            // When the AdsManager ad finishes, the stream is resumed through
                            // startLiveStreamPlayer rather than by calling playLiveStream again.
                            pauseLiveStreamPlayer()
                        }
                        override fun resumeAfterAd() {
                            startLiveStreamPlayer(resume = false, isNotificationClicked = false)
                        }
                    })
                }
            }
            // A legacy pre-roll pauses the stream and returns. The lambda then calls
            // playLiveStream again with resume false once the ad ends or fails.
            if (playPreRollIfNeeded { playLiveStream(liveStream, liveStreamTrackItem, false) }) {
                pauseLiveStreamPlayer()
                return
            }
        }

        // A livestream has no TrackListItem of its own, so one is built from the album. This gives
        // analytics and the listeners a current track, with its id equal to the stream's id and
        // its mode set to LIVESTREAM.
        val trackItem = TrackListItem()
        trackItem.id = liveStream.id
        trackItem.albumId = liveStream.id
        trackItem.albumName = liveStream.name_display
        trackItem.title = liveStream.name_display
        trackItem.jingle = false
        trackItem.mode = HighlightItemTypes.LIVESTREAM.type
        currentPlayingTrack = trackItem

        audioRenderer.playLiveStream(liveStream, liveStreamTrackItem)
        isPaused = false
        listener.forEach {
            it.onPauseStatusChanged(albumId, isPaused)
        }
        listener.forEach {
            // A livestream is reported as a single entry at index 0.
            it.onNewTrackPlayed(albumId, 0)
        }

        launchPlayerEvent("bal.player.start")
        // No track is passed, so the fetch analytics carry only the playlist model, and it is
        // always marked as needing to be fetched.
        sendFetchTrackAnalytics(true, liveStream.id, liveStream.name.orEmpty(), "livestream")
        EventBus.getDefault().post(PlayerStateEvent(albumId = albumId, isPlaying = true, trackType = currentTrackType))
    }

    fun updateTrackItem(liveStreamTrackItem: LiveStreamTrackItem) {
        audioRenderer.updateLivestreamTrack(liveStreamTrackItem)
    }

    fun playPodcast(podcast: Album, resume: Boolean = true) {
        if (currentPlayingTrack?.id != podcast.id && currentPlayingTrack != null && !resume) launchPlayerEvent("bal.player.pause")
        // An empty podcastItems does nothing beyond the optional pause event above. albumId and
        // the other state stay as they were.
        if (podcast.podcastItems.isNotEmpty()) {
            albumId = podcast.id
            isPreRollEnabled = podcast.preRollEnabled
            currentTrackType = TrackListItem.TrackType.SONG
            // podcastIndex selects the episode. On the resume path, currentPlayingTrack keeps its
            // previous value until the post-ad re-entry sets it.
            if (!resume) currentPlayingTrack = podcast.podcastItems[podcast.podcastIndex]

            if (resume) {
                if (AdsManager.shouldShowPreRollAd(context)){
                    BALPlayerApplication.balPlayerActivity?.let { AdsManager.showPreRollAdAsync(it, object : AdsManager.PreRollPlayerController {
                        override fun pauseForAd() {
                            pausePodcastPlayer()
                        }
                        override fun resumeAfterAd() {
                            playPodcast(podcast, false)
                        }
                    }) }
                    return
                } else {
                    if (playPreRollIfNeeded { playPodcast(podcast, false) }) {
                        pausePodcastPlayer()
                        return
                    }
                }
            }

            // The renderer call is queued on Main, so the listener and EventBus notifications
            // below go out before the podcast actually starts.
            GlobalScope.launch(Dispatchers.Main) {
                audioRenderer.playPodcast(podcast)
            }
            isPaused = false
            listener.forEach {
                it.onPauseStatusChanged(albumId, isPaused)
            }
            listener.forEach {
                it.onNewTrackPlayed(albumId, podcast.podcastIndex)
            }
            // On the resume path, this prefetches whatever currentPlayingTrack already holds,
            // which may be a track from earlier content.
            if (currentPlayingTrack != null) currentPlayingTrack?.let { prefetchTrack(it) }
            EventBus.getDefault().post(PlayerStateEvent(albumId = albumId, isPlaying = true, trackType = currentTrackType))
            launchPlayerEvent(eventType = "bal.player.start")
        }
    }

    fun startPodcastPlayer(resume: Boolean = true, isNotificationClicked: Boolean = true) {
        currentTrackType = TrackListItem.TrackType.SONG

        // Ads are considered only when both flags are true. The post-ad call passes resume false,
        // which stops the ad from looping, and then recreates the podcast notification.
        if (resume && isNotificationClicked){
            if (AdsManager.shouldShowPreRollAd(context)){
                BALPlayerApplication.balPlayerActivity?.let { activity ->
                    AdsManager.showPreRollAdAsync(activity, object : AdsManager.PreRollPlayerController {
                        override fun pauseForAd() {
                            pausePodcastPlayer()
                        }
                        override fun resumeAfterAd() {
                            startPodcastPlayer(resume = false, isNotificationClicked = true)
                            audioRenderer.createPodcastNotificationPlayer()
                        }
                    })
                }
                return
            } else {
                if (playPreRollIfNeeded {
                        startPodcastPlayer(resume = false, isNotificationClicked = true)
                        audioRenderer.createPodcastNotificationPlayer()
                    }) return
            }
        }

        audioRenderer.startPodcastPlayer()
        isPaused = false
        listener.forEach {
            it.onPauseStatusChanged(albumId, isPaused)
        }
        launchPlayerEvent(eventType = "bal.player.play")
        EventBus.getDefault().post(PlayerStateEvent(albumId = albumId, isPlaying = true, trackType = currentTrackType))
    }

    fun startLiveStreamPlayer(resume: Boolean = true, isNotificationClicked: Boolean = true) {
        currentTrackType = TrackListItem.TrackType.SONG
        // The service's current livestream track is kept only if it belongs to this albumId.
        // Otherwise null is handed to the notification.
        val livestreamTrack = run {
            val item = BALPlayerManager.instance.getPantherPlayerService()?.getCurrentLivestreamTrack()
            if (item?.album?.id != null && albumId == item.album?.id) item else null
        }

        // This follows the same ad gating as startPodcastPlayer, but uses the livestream pause,
        // start and notification calls.
        if (resume && isNotificationClicked){
            if (AdsManager.shouldShowPreRollAd(context)){
                BALPlayerApplication.balPlayerActivity?.let { activity ->
                    AdsManager.showPreRollAdAsync(activity, object : AdsManager.PreRollPlayerController {
                        override fun pauseForAd() {
                            pauseLiveStreamPlayer()
                        }
                        override fun resumeAfterAd() {
                            startLiveStreamPlayer(resume = false, isNotificationClicked = true)
                            audioRenderer.createLiveStreamNotificationPlayer(livestreamTrack)
                        }
                    })
                }
                return
            } else {
                if (playPreRollIfNeeded {
                        startLiveStreamPlayer(resume = false, isNotificationClicked = true)
                        audioRenderer.createLiveStreamNotificationPlayer(livestreamTrack)
                    }) return
            }
        }

        audioRenderer.startLiveStreamPlayer()
        isPaused = false
        listener.forEach {
            it.onPauseStatusChanged(albumId, isPaused)
        }
        launchPlayerEvent(eventType = "bal.player.play")
        EventBus.getDefault().post(PlayerStateEvent(albumId = albumId, isPlaying = true, trackType = currentTrackType))
    }

    fun pausePodcastPlayer() {
        // This mirrors pause, but on the podcast player. It sends no analytics event.
        audioRenderer.pausePodcastPlayer()
        isPaused = true
        listener.forEach {
            it.onPauseStatusChanged(albumId, isPaused)
        }
        EventBus.getDefault().post(PlayerStateEvent(albumId = albumId, isPlaying = false, trackType = currentTrackType))
    }

    fun pauseLiveStreamPlayer() {
        // This mirrors pause, but on the livestream player. It sends no analytics event.
        audioRenderer.pauseLiveStreamPlayer()
        isPaused = true
        listener.forEach {
            it.onPauseStatusChanged(albumId, isPaused)
        }
        EventBus.getDefault().post(PlayerStateEvent(albumId = albumId, isPlaying = false, trackType = currentTrackType))
    }

    fun seekTo(position: Int) {
        // The seek is queued on Main, so it runs after this method returns.
        GlobalScope.launch(Dispatchers.Main) {
            audioRenderer.seekTo(position.toLong())
        }
    }

    fun seekToDecline(){
        // This only stops the progress ticks. They come back when onPlayerReady or
        // startProgressUpdates posts the runnable again.
        handler.removeCallbacks(runnable)
    }

    fun seekToDeclinePodcast() {
        audioRenderer.seekToDeclinePodcast()
    }

    fun seekToPodcast(position: Int) {
        audioRenderer.seekToPodcast(position.toLong())
    }

    fun playSample(track: TrackListItem) {
        audioRenderer.playSample(track)
    }

    fun stopSample() {
        audioRenderer.stopSample()
    }

    /**
     * This follows the same ad gating as the start methods. entryResume is false on the post-ad
     * call, which then recreates the playlist notification.
     */
    fun resume(entryResume : Boolean = true, isNotificationClicked: Boolean = true) {
        currentTrackType = TrackListItem.TrackType.SONG

        if (entryResume && isNotificationClicked){
            if (AdsManager.shouldShowPreRollAd(context)){
                BALPlayerApplication.balPlayerActivity?.let { activity ->
                    AdsManager.showPreRollAdAsync(activity, object : AdsManager.PreRollPlayerController {
                        override fun pauseForAd() {
                            pause()
                        }
                        override fun resumeAfterAd() {
                            resume(entryResume = false, isNotificationClicked = true)
                            audioRenderer.createPlaylistNotification()
                        }
                    })
                }
                return
            } else {
                if (playPreRollIfNeeded {
                        resume(entryResume = false, isNotificationClicked = true)
                        audioRenderer.createPlaylistNotification()
                    }) return
            }
        }

        audioRenderer.resume()
        isPaused = false
        listener.forEach {
            it.onPauseStatusChanged(albumId, isPaused)
        }
        launchPlayerEvent("bal.player.play")
        EventBus.getDefault().post(PlayerStateEvent(albumId = albumId, isPlaying = true, trackType = currentTrackType))
    }

    fun pause() {
        // Pausing updates the renderer, the listeners and EventBus, but sends no analytics event.
        audioRenderer.pause()
        isPaused = true
        listener.forEach {
            it.onPauseStatusChanged(albumId, isPaused)
        }
        EventBus.getDefault().post(PlayerStateEvent(albumId = albumId, isPlaying = false, trackType = currentTrackType))
    }

    fun setPlayList(playList: List<TrackListItem>, albumResponse: DetailResponse?) {
        audioRenderer.setAudioList(playList)
        // When albumResponse is null, the id and name come from playList[0], so playList must be
        // non-empty in that case.
        albumId = albumResponse?.id ?: playList[0].albumId
        albumName = albumResponse?.name_display ?: playList[0].albumName.orEmpty()
        // Without a DetailResponse, pre-roll is off for this playlist.
        isPreRollEnabled = albumResponse?.preRollEnabled ?: false
    }

    /**
     * This runs on Main. When Obleno is disabled, the continuation runs at once, so callers never
     * wait on an ad that will not play.
     */
    fun playObleno(actionAfterAd: () -> Unit) = GlobalScope.launch(Dispatchers.Main) {
        // Listeners see isPlaying true while the Obleno ad runs. Both the finish and error
        // callbacks run the continuation, so playback goes on even when the ad fails.
        if (BALOblenoManager.instance.isOblenoEnabled()) {
            currentTrackType = TrackListItem.TrackType.OBLENO
            EventBus.getDefault().post(PlayerStateEvent(albumId = albumId, isPlaying = true, trackType = currentTrackType))
            EventBus.getDefault().post(SetAdEvent(albumId, TrackListItem.TrackType.OBLENO, BALAdStatus.LOADED))
            audioRenderer.playObleno(albumId, object : BALOblenoManager.OnOblenoEventListener {
                override fun onOblenoReadyForPlay() {}
                override fun onOblenoFinished() = actionAfterAd()
                override fun onOblenoError() = actionAfterAd()
            })
        } else {
            actionAfterAd()
        }
    }

    /**
     * This returns the launched Job. When Pelrorio is disabled, the continuation runs immediately
     * on Main.
     */
    fun playPelrorio(actionAfterAd: () -> Unit) = GlobalScope.launch(Dispatchers.Main) {
        if (BALPelrorioManager.instance.isInstreamticEnabled()) {
            currentTrackType = TrackListItem.TrackType.PELRORIO
            // During an Pelrorio ad, state is posted with isPlaying false, while Obleno posts
            // true.
            EventBus.getDefault().post(PlayerStateEvent(albumId = albumId, isPlaying = false, trackType = currentTrackType))
            audioRenderer.playPelrorio(albumId, object : BALPelrorioManager.ADMANListener {
                // Only onCompleted runs the continuation, because this listener has no error
                // callback.
                override fun onCompleted() = actionAfterAd()
                override fun onReady() {}
            })
        } else {
            actionAfterAd()
        }
    }

    /**
     * Both branches share three gates besides the provider check: the album's isPreRollEnabled, no
     * cast session, and BALPreRollManager.playPreRoll. If Obleno is disabled but Pelrorio is
     * enabled and all three gates hold, the second branch runs.
     */
    private fun playPreRollIfNeeded(actionAfterAd: () -> Unit): Boolean {
        return when {
            // Obleno is checked before Pelrorio, so only one pre-roll plays even when both
            // are enabled. A true result means the caller must stop and let actionAfterAd
            // continue.
            BALOblenoManager.instance.isOblenoEnabled() && isPreRollEnabled && !BALCastPlayerManager.instance.isCastPlayerAvailable() && BALPreRollManager.instance.playPreRoll -> {
                playObleno(actionAfterAd)
                // The analytics call runs before the ad, because playObleno only queues its work.
                sendAdsStartAnalytics(AdsOrigin.OBLENO, AdsType.PREROLL)
                true
            }

            BALPelrorioManager.instance.isInstreamticEnabled() && isPreRollEnabled && !BALCastPlayerManager.instance.isCastPlayerAvailable() && BALPreRollManager.instance.playPreRoll -> {
                playPelrorio(actionAfterAd)
                sendAdsStartAnalytics(AdsOrigin.PELRORIO, AdsType.PREROLL)
                true
            }

            else -> false
        }
    }

    fun setNotificationListener(notificationListener: PlayerNotificationManager.NotificationListener) {
        audioRenderer.setNotificationListener(notificationListener)
    }

    /**
     * Listeners receive the new duration. The pending tick is removed before posting, so only one
     * progress chain runs.
     */
    override fun onPlayerReady() {
        listener.forEach {
            it.onTrackDuration(audioRenderer.getTrackDuration())
        }
        handler.removeCallbacks(runnable)
        handler.post(runnable)
    }

    /**
     * The pause state is synced from the renderer to the listeners only. No EventBus event or
     * analytics are sent here.
     */
    override fun onPlayPause(isPaused: Boolean) {
        this.isPaused = isPaused
        listener.forEach { it.onPauseStatusChanged(albumId, isPaused) }
    }

    override fun onPlayBackEnded(skipTo: Int) {
        // The end event is sent while currentPlayingTrack is still the finished track. Passing
        // false to changeNextTrack avoids also counting the transition as a skip.
        launchPlayerEvent("bal.player.end")
        changeNextTrack(false)
    }

    override fun onPlayerIdle(index: Int) {
        // An idle player is treated as paused, which posts a PlayerStateEvent with isPlaying
        // false.
        pause()
    }

    override fun onCastPlayerStart() {
        listener.forEach {
            it.onCastPlayerStart()
        }
    }

    override fun onCastPlayerStop() {
        listener.forEach {
            it.onCastPlayerStop()
        }
    }

    fun onDestroy() {
        // Unlike clear, this calls releasePlayer on the renderer.
        handler.removeCallbacks(runnable)
        listener.clear()
        audioRenderer.releasePlayer()
    }

    fun getNextTrack(): TrackListItem? {
        // This returns null when the audio list is null, and it otherwise indexes with the
        // renderer's nextPlayingIndex.
        return audioRenderer.getAudioList()?.get(audioRenderer.nextPlayingIndex)
    }

    fun getPreviousTrack(): TrackListItem? {
        return audioRenderer.getAudioList()?.get(audioRenderer.previousPlayingIndex)
    }

    /**
     * The returned window starts at nextPlayingIndex. For example, with next 3 and size 20, range
     * 13 is below 20, so indexes 3 to 12 (ten tracks) are returned. Any exception from subList
     * falls back to a one-item list holding the next track.
     */
    fun getUpcomingTracks(indexesToGet: Int = 10): List<TrackListItem?>? {
        var playlistSize = audioRenderer.getAudioList()?.size ?: 0

        val range = audioRenderer.nextPlayingIndex + indexesToGet
        return try {
            if (range < playlistSize) audioRenderer.getAudioList()?.subList(audioRenderer.nextPlayingIndex, range)
            else audioRenderer.getAudioList()?.subList(audioRenderer.nextPlayingIndex, playlistSize - 1)
        } catch (exception: Exception) {
            listOf(getNextTrack())
        }
    }

    /**
     * Uncached tracks are queued for download. Fetch analytics are sent in both cases, with
     * needToBeCached set to true only when a download is requested.
     */
    private fun prefetchTrack(track: TrackListItem) {
        val isTrackCached = isTrackDownloaded(track)
        if (!isTrackCached)
        {
            Timber.v("Player - ${track.id} - ${track.title} is not cached.")
            sendFetchTrackAnalytics(true, track.albumId, track.albumName, track.mode, track)
            downloadTrack(track)
        }
        else
        {
            Timber.v("Player - ${track.id} - ${track.title} is cached")
            sendFetchTrackAnalytics(false, track.albumId, track.albumName, track.mode, track)
        }
    }

    private fun sendFetchTrackAnalytics(needToBeCached: Boolean, albumId: Int, albumName: String?, albumMode: String?, track: TrackListItem? = null){
        // The disableAnalytics check applies only when a track is given. Calls without a track,
        // such as the livestream one, always send the event.
        if (track?.disableAnalytics == true) return
        val playerModel = AnalyticsPlaylistModel(id = albumId, label = albumName, mode = albumMode)
        val trackModel: AnalyticsTrackModel? = if (track != null) AnalyticsTrackModel().apply {
            id = track.id
            label = track.title
            type = track.jingle.buildType()
            loadFromRemote = needToBeCached
            loadingSource = track.hls_manifest_url.buildAudioType()
        } else null

        val playerEventModel = AnalyticsGenericModel(playlist = playerModel, track = trackModel)
        BALAnalytics.instance.track("bal.player.fetch_track", playerEventModel)
    }

    private fun sendAdsStartAnalytics(origin: AdsOrigin, type: AdsType) {
        // The ad is attributed to the current track's album, which during an in-roll ad is the
        // track being left.
        if (currentPlayingTrack == null || currentPlayingTrack?.disableAnalytics == true) return

        val playlistEntity = AnalyticsPlaylistModel(
            id = currentPlayingTrack?.albumId,
            label = currentPlayingTrack?.albumName,
            mode = currentPlayingTrack?.mode
        )
        val adsEntity = AnalyticsAdsModel(origin = origin.value, type = type.value)
        val start = AnalyticsGenericModel(playlist = playlistEntity, ads = adsEntity)
        BALAnalytics.instance.track("bal.ads.start", start)
    }
}
