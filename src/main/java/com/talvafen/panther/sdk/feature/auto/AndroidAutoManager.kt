package com.talvafen.panther.sdk.feature.auto

import android.content.Context
import androidx.annotation.WorkerThread
import com.talvafen.analytics.sdk.BALAnalytics
import com.talvafen.commons.api.pojo.response.playlistdetail.DetailResponse
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.commons.api.pojo.response.timeline.PlayList
import com.talvafen.commons.api.pojo.response.timeline.Section
import com.talvafen.commons.db.Album
import com.talvafen.commons.db.FavoritesDb
import com.talvafen.commons.db.TimeLine
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.rest.BALNetworkModule
import com.talvafen.commons.rest.BALRestErrorManager
import com.talvafen.commons.rest.Success
import com.talvafen.commons.types.HighlightItemTypes
import com.talvafen.commons.utils.BALPodcastManager
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.commons.utils.BALRecentlyPlayedUtils
import com.talvafen.panther.sdk.feature.ads.legacy.obleno.BALOblenoManager
import com.talvafen.panther.sdk.feature.ads.legacy.obleno.BALOblenoModel
import com.talvafen.panther.sdk.feature.ads.legacy.pelrorio.BALPelrorioManager
import com.talvafen.panther.sdk.feature.ads.legacy.pelrorio.BALPelrorioModel
import com.talvafen.panther.sdk.feature.auto.interfaces.OnConfigCallback
import com.talvafen.panther.sdk.feature.auto.interfaces.OnDetailPlaylistCallback
import com.talvafen.panther.sdk.feature.auto.interfaces.OnLoginAsGuestCallback
import com.talvafen.panther.sdk.feature.auto.interfaces.OnPlaylistsCallback
import com.talvafen.panther.sdk.feature.auto.interfaces.onScreenChoicesCallback
import com.talvafen.panther.sdk.feature.config.ConfigRepository
import com.talvafen.panther.sdk.feature.favorites.BALFavoritesUtils
import com.talvafen.panther.sdk.feature.home.model.Screen
import com.talvafen.panther.sdk.feature.livestream.metadata.LivestreamMetadataSocketIOManager
import com.talvafen.panther.sdk.feature.login.rest.LoginRepository
import com.talvafen.panther.sdk.feature.navigation.model.NavigationChild
import com.talvafen.panther.sdk.feature.navigation.model.NavigationItem
import com.talvafen.panther.sdk.feature.navigation.repo.NavigationRepository
import com.talvafen.panther.sdk.feature.navigation.repo.NavigationResult
import com.talvafen.panther.sdk.feature.player.livestream.entities.LiveStreamTrackItem
import com.talvafen.panther.sdk.feature.player.livestream.entities.LiveStreamTrackResponse
import com.talvafen.panther.sdk.feature.player.manager.BALPlayerManager
import com.talvafen.panther.sdk.feature.playlist.PlaylistRepository
import com.talvafen.panther.sdk.managers.BALPlayerSkipManager
import com.talvafen.panther.sdk.options.UserTypeUtils
import com.talvafen.panther.sdk.ui.fragment.detailfragment.LaunchAdvertisementCallback
import com.talvafen.panther.sdk.ui.fragment.detailfragment.UnPlayedItemsHelper
import com.talvafen.panther.sdk.ui.playerView.PantherPlayerService
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class AndroidAutoManager(internal val context: Context) : UnPlayedItemsHelper.OnAirSongPositionSelected {
    private val unPlayedItemsHelper = UnPlayedItemsHelper(this)
    private val pantherPlayerLazy: Lazy<PantherPlayerService?> = lazy {
        getGlobalPantherPlayerService()
    }
    private val oblenoManagerLazy: Lazy<BALOblenoManager> = lazy {
        BALOblenoManager.getInstance()
    }
    private val pelrorioManagerLazy: Lazy<BALPelrorioManager> = lazy {
        BALPelrorioManager.instance
    }

    /**
     * Repository used for playlists, screens, details and advertisements. Created on
     * demand by ensureRepository().
     */
    private lateinit var repository: PlaylistRepository

    /**
     * Current track index in the playlist. Used for navigation and tracking current
     * playback position.
     */
    private var currentTrackIndex = 0

    /**
     * List of recently played albums. Used to display recently played content in the
     * Android Auto interface.
     */
    var recentlyPlaylists: MutableList<Album> = mutableListOf()

    /**
     * Sections from the timeline response.
     */
    var sections: MutableList<Section> = mutableListOf()

    /**
     * Regular playlists content. Contains content where mode ==
     * HighlightItemTypes.PLAYLIST.type.
     */
    var playlists: MutableList<PlayList> = mutableListOf()

    /**
     * Live streaming channels. Contains content where mode ==
     * HighlightItemTypes.LIVESTREAM.type.
     */
    var lives: MutableList<PlayList> = mutableListOf()

    /**
     * Podcast content. Contains content where mode == HighlightItemTypes.PODCAST.type.
     */
    var podcasts: MutableList<PlayList> = mutableListOf()

    /**
     * DJ mix content. Contains content where mode == HighlightItemTypes.DJMIX.type.
     */
    var djMixes: MutableList<PlayList> = mutableListOf()

    /**
     * Combined podcasts and DJ mixes content.
     */
    var podcastsDJMixes: MutableList<PlayList> = mutableListOf()

    /**
     * The current Android Auto navigation type. Determines how the content should be
     * displayed. Default to NONE until proper tabs are loaded.
     */
    var tabType: AndroidAutoType = AndroidAutoType.NONE

    /**
     * Screen choices loaded by getAllScreen().
     */
    var screenChoices: List<Screen> = mutableListOf()

    /**
     * All content from the timeline response. Contains all available playlist items.
     */
    var allContent: MutableList<PlayList> = mutableListOf()

    /**
     * Mapping of section names to their corresponding sections.
     */
    var browseSections: HashMap<String, MutableList<Section>> = hashMapOf()

    /**
     * Mapping of section names to their corresponding playlist items.
     */
    var browseContents: HashMap<String, MutableList<PlayList>> = hashMapOf()

    /**
     * Currently selected sections for display.
     */
    var selectedSections: MutableList<Section> = mutableListOf()

    /**
     * Currently selected content for display.
     */
    var selectedContent: MutableList<PlayList> = mutableListOf()

    /**
     * Dynamic navigation items from the navigation API. Contains the parent navigation
     * items.
     */
    var navigationItems: List<NavigationItem> = mutableListOf()

    /**
     * Flattened navigation children from all parent items. Used for Android Auto tab
     * navigation.
     */
    var navigationChildren: List<NavigationChild> = mutableListOf()

    /**
     * List of user's favorite tracks. Contains tracks that the user has marked as
     * favorites.
     */
    private var favoriteTracks: ArrayList<TrackListItem> = arrayListOf()

    /**
     * Current playlist ID. Identifies the currently playing playlist.
     */
    var currentPlaylistID = -1

    /**
     * Current playlist mode. Indicates the type of currently playing content (playlist,
     * livestream, podcast, etc.).
     */
    var currentPlaylistMode: String = ""

    /**
     * Current playlist tracks list. Contains all tracks in the currently playing
     * playlist.
     */
    var currentTracksList: List<TrackListItem> = mutableListOf()

    /**
     * Current playing track. Points to the TrackListItem for the currently playing
     * track.
     */
    var currentTrack: TrackListItem? = null

    /**
     * Current album cover URL. Stores the cover image URL for the currently playing
     * album.
     */
    var currentAlbumCover: String? = ""

    /**
     * Current user type from shared preferences. Used for content filtering based on
     * user access levels.
     */
    private val userType: String? = BALSharedPreferencesManager.getString("user_type", "")

    /**
     * Background job for fetching navigation data. Used to cancel ongoing requests when
     * new ones are started.
     */
    private var fetchJob: Job? = null

    init {
        // Initialize PantherPlayerService
        BALPlayerManager.getInstance().initPantherPlayerService(context)

        // Setup analytics with Android Auto data source
        val balAnalytics = BALAnalytics.getInstance()
        val player = BALPlayer
        balAnalytics.setup(context, player.getApiKey(), player.balAnalyticsId)
        balAnalytics.setupDataSource(BALAnalytics.DataSource.ANDROID_AUTO)

        // Load Obleno data if not already available
        if (player.oblenoData == null) {
            // The two blocks treat a null preference differently: here it is coalesced to "",
            // while below a null is handled by the == true check. Either way, empty or missing
            // data skips init.
            val oblenoDataStr = BALSharedPreferencesManager.getString(
                    "sp_obleno_data", "") ?: ""

            if (oblenoDataStr.isNotEmpty()) {
                // The manager is only initialised after the model is restored, so init sees
                // player.oblenoData set.
                player.oblenoData = Gson().fromJson(oblenoDataStr, BALOblenoModel::class.java)
                oblenoManagerLazy.value.init(context)
            }
        }

        // Load Pelrorio data if not already available
        if (player.pelrorioData == null) {
            val pelrorioDataStr = BALSharedPreferencesManager.getString(
                    "sp_pelrorio_data", "")

            if (pelrorioDataStr?.isNotEmpty() == true) {
                player.pelrorioData =
                        Gson().fromJson(pelrorioDataStr, BALPelrorioModel::class.java)
                pelrorioManagerLazy.value.init(context)
            }
        }

        // Load user's favorite tracks in background
        GlobalScope.launch(Dispatchers.IO) {
            val favoritesDao = FavoritesDb.getDatabase(context).getFavoritesDao()
            // Replaces the list from a background thread with no synchronization. addFavorite
            // calls that run before this finishes are overwritten by the database snapshot.
            favoriteTracks = ArrayList(favoritesDao.getAllFavorites())
        }

        // Records a non-fatal exception on every construction, so each manager creation shows up
        // in Crashlytics.
        FirebaseCrashlytics.getInstance().recordException(Throwable("Init android auto manager"))
    }

    override fun airSongPositionSelected(position: Int) {
        currentTrackIndex = position
    }

    /**
     * Adds the current track to user's favorites and to the local favorites list.
     */
    fun addFavorite() {
        currentTrack?.let {
            BALFavoritesUtils.addFavorite(context, it, true)
            favoriteTracks.add(it)
        }
    }

    /**
     * Gets the OblenoManager instance for ad management.
     *
     * @return The OblenoManager instance
     */
    private fun getOblenoManager(): BALOblenoManager {
        return oblenoManagerLazy.value
    }

    /**
     * Gets the PelrorioManager instance for ad management.
     *
     * @return The PelrorioManager instance
     */
    private fun getPelrorioManager(): BALPelrorioManager {
        return pelrorioManagerLazy.value
    }

    /**
     * Gets the current seek position in the player.
     *
     * @return Current seek position in milliseconds
     */
    fun currentSeekPosition(): Long {
        return pantherPlayerLazy.value?.currentSeekPosition() ?: 0
    }

    /**
     * Gets the PantherPlayerService instance for playback control.
     *
     * @return The PantherPlayerService instance or null if not available
     */
    internal fun getPantherPlayerService(): PantherPlayerService? {
        return pantherPlayerLazy.value
    }

    /**
     * Ensures the PlaylistRepository is initialized, setting up the user data first.
     */
    private fun ensureRepository() {
        if (!::repository.isInitialized) {
            LoginRepository.getInstance().setupUserData()
            repository = PlaylistRepository()
        }
    }

    /**
     * Fetches dynamic navigation data from the navigation API. Sets tabType to
     * BROWSE_TABS when children exist, or DEFAULT_TABS when no children exist.
     *
     * @param screenChoicesCallback Callback to be notified when the navigation data is loaded
     * @param loginAsGuestCallback Callback used when a guest login is needed after a 401
     */
    fun fetchDynamicNavigation(screenChoicesCallback: onScreenChoicesCallback,
            loginAsGuestCallback: OnLoginAsGuestCallback) {
        // Cancel any previous request
        fetchJob?.cancel()
        // Shares fetchJob with getAllScreen, so starting either cancels the other's pending
        // request. Cancellation takes effect only at suspension points, and results already being
        // written still land.
        fetchJob = GlobalScope.launch(Dispatchers.IO) {
            try {
                // A non-numeric API key throws NumberFormatException. The catch then sets tabType
                // to NONE and reports failure.
                val apiKey = Integer.parseInt(BALPlayer.getApiKey())
                when (val result = NavigationRepository.getNavigations(apiKey, true)) {
                    is NavigationResult.Success -> {
                        navigationItems = result.data
                        val allChildren = navigationItems.flatMap { it.children ?: emptyList() }
                        navigationChildren = allChildren
                        Timber.d("\uD83D\uDD27 Dynamic navigation loaded: ${navigationItems.size} items, ${navigationChildren.size} children")

                        tabType = if (navigationChildren.isNotEmpty()) {
                            AndroidAutoType.BROWSE_TABS
                        } else {
                            AndroidAutoType.DEFAULT_TABS
                        }

                        GlobalScope.launch(Dispatchers.Main) {
                            screenChoicesCallback.onScreenChoicesLoaded()
                        }
                    }
                    is NavigationResult.Error -> {
                        Timber.e("\u274C Failed to fetch dynamic navigation: ${result.message}")
                        // Set default tab type for error cases
                        tabType = AndroidAutoType.NONE
                        // On 401 the session is cleared before the guest login, so the login
                        // starts without the stale credentials.
                        if (result.code == 401) {
                            LoginRepository.getInstance().removeSessionData()
                            loginAsGuestIfNeeded(loginAsGuestCallback)
                        }
                        GlobalScope.launch(Dispatchers.Main) {
                            screenChoicesCallback.onScreenChoicesFailed()
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.e(e, "\u274C Exception while fetching dynamic navigation")
                // Set default tab type for exception cases
                tabType = AndroidAutoType.NONE
                GlobalScope.launch(Dispatchers.Main) {
                    screenChoicesCallback.onScreenChoicesFailed()
                }
            }
        }
    }

    /** Get all screens and determine Android Auto type dynamically */
    fun getAllScreen(screenChoicesCallback: onScreenChoicesCallback,
            loginAsGuestCallback: OnLoginAsGuestCallback) {
        ensureRepository()

        // Cancel any previous request
        fetchJob?.cancel()
        fetchJob = GlobalScope.launch(Dispatchers.IO) {
            // No try/catch, unlike fetchDynamicNavigation, so an exception from getAllScreen ends
            // the coroutine without calling either callback.
            when (val result = repository.getAllScreen(true)) {
                is Success<*> -> {
                    @Suppress("UNCHECKED_CAST")
                    screenChoices = result.data as List<Screen>

                    // Browse tabs when screens exist, default tabs otherwise
                    tabType =
                            if (screenChoices.isNotEmpty()) {
                                AndroidAutoType.BROWSE_TABS
                            } else {
                                AndroidAutoType.DEFAULT_TABS
                            }

                    GlobalScope.launch(Dispatchers.Main) {
                        screenChoicesCallback.onScreenChoicesLoaded()
                    }
                }
                is com.talvafen.commons.rest.Error -> {
                    // On error the tab type falls back to DEFAULT_TABS, whereas
                    // fetchDynamicNavigation uses NONE. Here the failure callback runs on the IO
                    // thread rather than posted to Main.
                    tabType = AndroidAutoType.DEFAULT_TABS
                    if (result.code == 401) {
                        LoginRepository.getInstance().removeSessionData()
                        loginAsGuestIfNeeded(loginAsGuestCallback)
                    }
                    screenChoicesCallback.onScreenChoicesFailed()
                }
            }
        }
    }

    /**
     * Gets the type of the track currently handled by the player.
     *
     * @return The current track type or null if the player is not available
     */
    fun getCurrentTrackType(): TrackListItem.TrackType? {
        return getPantherPlayerService()?.currentTrackType()
    }

    /**
     * Checks whether the current playlist still has skips left.
     *
     * @return true if skips are available for the current playlist
     */
    fun hasSkips(): Boolean {
        // -1 means no playlist has been opened yet.
        return if (currentPlaylistID != -1) {
            BALPlayerSkipManager.instance(context).hasSkips(currentPlaylistID)
        } else {
            false
        }
    }

    /**
     * Checks whether the current track is one of the user's favorites.
     *
     * @return true if a favorite track has the current track's id
     */
    fun isCurrentTrackFavorite(): Boolean {
        // An id-only comparison. When currentTrack is null this is true if any favorite also has a
        // null id.
        return favoriteTracks.any { it.id == currentTrack?.id }
    }

    /**
     * Checks whether the player is paused.
     *
     * @return true if the player is available and paused
     */
    fun isPaused(): Boolean {
        return getPantherPlayerService()?.isPaused() == true
    }

    /**
     * Launches advertisement data for the specified playlist when Obleno or
     * Pelrorio ads are enabled.
     *
     * @param playlistId The playlist ID for the advertisements
     */
    fun launchAdvertisement(playlistId: Int) {
        if (BALOblenoManager.getInstance().isOblenoEnabled() ||
                BALPelrorioManager.instance.isInstreamticEnabled()) {
            // repository is lateinit and only set by ensureRepository, so calling this before any
            // launch* method that initialises it throws UninitializedPropertyAccessException.
            repository
                .getAdvertisement(playlistId)
                .enqueue(LaunchAdvertisementCallback())
        }
    }

    /**
     * Launches the configuration request without the authorization header.
     *
     * @param callback Callback to be notified when config is loaded or failed
     */
    fun launchConfig(callback: OnConfigCallback) {
        // Removes the header from the shared extra headers, so the change lasts beyond this
        // request for every later call that uses them.
        BALNetworkModule.getExtraHeaders().remove("Authorization")
        val configRepository = ConfigRepository(context)
        configRepository.getConfig(
                AndroidAutoManagerLaunchConfig(callback)
        )
    }

    /**
     * Launches current track data for livestream content.
     *
     * @param playlistId The playlist ID for the livestream
     * @param callback Optional callback receiving the current livestream track
     * @param onError Optional callback run when the request fails
     */
    fun launchCurrentTrackLivestream(playlistId: Int, onError: (() -> Unit)? = null, callback: ((LiveStreamTrackItem) -> Unit)? = null) {
        // The same lateinit precondition applies here: ensureRepository must already have run.
        repository
                .getLiveStreamCurrentTrack(playlistId)
                .enqueue(
                        object : Callback<LiveStreamTrackResponse?> {
                            override fun onFailure(
                                    call: Call<LiveStreamTrackResponse?>,
                                    t: Throwable): Unit = run { onError?.invoke() }

                            override fun onResponse(
                                    call: Call<LiveStreamTrackResponse?>,
                                    response: Response<LiveStreamTrackResponse?>) {
                                if (response.isSuccessful && response.body() != null) {
                                    val data = response.body()?.data
                                    if (!data.isNullOrEmpty()) {
                                        val current: LiveStreamTrackItem? =
                                                data[0]?.metadata?.music?.get(0)
                                        current?.let {
                                            callback?.invoke(it)
                                        }
                                    }
                                } else if (response.code() == 401) {
                                    // The retry passes the same callback, so the refreshed result
                                    // is delivered to the original caller.
                                    launchRefreshToken { launchCurrentTrackLivestream(playlistId, onError, callback) }
                                } else {
                                    onError?.invoke()
                                }
                            }
                        })
    }

    /**
     * Launches playlist detail data for the specified playlist.
     *
     * @param playlistId The playlist ID
     * @param playlistUrl The playlist URL
     * @param playlistMode The media type (playlist, livestream, podcast, etc.)
     * @param playlistLiveUrl The live channel URL for livestreams
     * @param callback Callback to be notified when the playlist detail is loaded
     */
    fun launchPlaylistDetail(
        playlistId: Int,
        playlistUrl: String,
        playlistMode: String,
        playlistLiveUrl: String = "",
        callback: OnDetailPlaylistCallback) {
        ensureRepository()
        // Set before the request so hasSkips and addRecentlyPlayed see the new playlist even if
        // the detail request fails.
        currentPlaylistID = playlistId
        currentPlaylistMode = playlistMode
        repository
            .getDetailPlayList(playlistUrl)
            .enqueue(
                object : Callback<DetailResponse> {
                    override fun onResponse(
                        call: Call<DetailResponse>,
                        response: Response<DetailResponse>) {
                        if (response.isSuccessful && response.body() != null) {
                            currentAlbumCover = response.body()?.og_image_url
                            when {
                                // Regular playlist
                                currentPlaylistMode == HighlightItemTypes.PLAYLIST.type -> {
                                    // The detail response is only handled when response.body() is
                                    // non-null, so the !! here and in setPlayLists below hold
                                    // under that check.
                                    currentTracksList =
                                        unPlayedItemsHelper.addUnPlayedItems(
                                            response.body()!!,
                                            playlistMode == HighlightItemTypes.PLAYLIST.type)
                                    if (currentTracksList.isNotEmpty()) {
                                        // currentTrackIndex is not reset when a new playlist is
                                        // opened, so it still holds the index from the previous
                                        // list or from airSongPositionSelected. It must be below
                                        // currentTracksList.size here, or this read throws
                                        // IndexOutOfBoundsException. For example, index 7 against
                                        // a 5-item list fails.
                                        currentTrack = currentTracksList[currentTrackIndex]
                                        currentTrack?.progress = currentTrack?.start_time_display ?: 0

                                        // Setup player service for playback
                                        getPantherPlayerService()?.setPlayLists(
                                            currentTracksList,
                                            response.body()!!,
                                            currentTrackIndex)
                                        getPantherPlayerService()?.playRadio(
                                            currentTrackIndex,
                                            playlistId,
                                            response.body()?.name.toString())
                                        launchAdvertisement(playlistId)
                                    }
                                    selectCurrentTrack(callback)
                                }
                                // Livestream
                                currentPlaylistMode == HighlightItemTypes.LIVESTREAM.type -> {
                                    // The callback only runs when the current-track request
                                    // succeeds with non-empty data; a failed request reports
                                    // onPlaylistDetailError.
                                    launchCurrentTrackLivestream(playlistId, callback::onPlaylistDetailError) { trackData ->
                                        buildLivestreamAlbum(playlistId, playlistLiveUrl, trackData)?.let {
                                            getPantherPlayerService()?.liveChannelAlbum = it
                                            getPantherPlayerService()?.playLiveStream(it, trackData)
                                        }
                                        selectCurrentTrack(callback)
                                    }
                                }
                                // Podcast/DJMix
                                currentPlaylistMode == HighlightItemTypes.PODCAST.type ||
                                        currentPlaylistMode == HighlightItemTypes.DJMIX.type -> {
                                    // Podcast building runs off the main thread, so the callback
                                    // from selectCurrentTrack fires on an IO thread here. The
                                    // playlist and livestream branches instead call back on
                                    // Retrofit's callback thread.
                                    GlobalScope.launch(Dispatchers.IO) {
                                        buildPodcastDetailAndPlay(response, playlistId, callback)
                                    }
                                }
                            }

                            // Add to recently played
                            addRecentlyPlayed(playlistId)

                        } else if (BALRestErrorManager.getInstance().isErrorToken(response)) {
                            // The refresh re-enters launchPlaylistDetail with the same arguments.
                            // It relies on isErrorToken turning false after the refresh, otherwise
                            // the requests repeat.
                            launchRefreshToken {
                                launchPlaylistDetail(playlistId, playlistUrl, playlistMode, playlistLiveUrl, callback)
                            }
                        } else {
                            callback.onPlaylistDetailError()
                        }
                    }

                    override fun onFailure(
                        call: Call<DetailResponse>,
                        t: Throwable): Unit = run { callback.onPlaylistDetailError() }
                })
    }

    /**
     * Launches playlist data for the specified screen or general timeline.
     *
     * @param callback Callback to be notified when playlists are loaded
     * @param selectedScreen The selected screen for dynamic navigation, or null for general
     * timeline
     * @param sectionName The section name for filtering content
     */
    fun launchPlaylists(callback: OnPlaylistsCallback, selectedScreen: Screen? = null, sectionName: String? = null) {
        ensureRepository()

        // Use dynamic navigation with screen ID if available
        val screenId = selectedScreen?.id
        repository.getPlayList(screenId).enqueue(object : Callback<TimeLine> {
            override fun onFailure(call: Call<TimeLine>, t: Throwable): Unit = run { callback.onPlaylistsError() }

            override fun onResponse(
                    call: Call<TimeLine>,
                    response: Response<TimeLine>) {
                if (response.isSuccessful && response.body() != null) {
                    // The sections and content are stored on IO: the timeline's for no screen, the
                    // screen's under sectionName (or its name and id) otherwise.
                    GlobalScope.launch(Dispatchers.IO) {
                        launchPlaylistsResponse(selectedScreen, this@AndroidAutoManager, response, sectionName, callback)
                    }
                } else if (BALRestErrorManager.getInstance().isErrorToken(response)) {
                    launchRefreshToken {
                        launchPlaylists(callback, selectedScreen, sectionName)
                    }
                } else {
                    callback.onPlaylistsError()
                }
            }
        })
    }

    /**
     * Launches recently played data.
     *
     * @param isFirebase Flag passed on to the recently played update
     */
    fun launchRecentlyPlayed(isFirebase: Boolean = false) {
        GlobalScope.launch(Dispatchers.IO) {
            recentlyPlayedFromLists(isFirebase)
        }
    }

    /**
     * Launches a refresh token request.
     *
     * @param runnable Optional function to be executed after token refresh
     */
    fun launchRefreshToken(runnable: (() -> Unit)? = null) {
        LoginRepository.getInstance().refreshToken(
                AndroidAutoManagerLaunchRefresh(runnable)
        )
    }

    /**
     * Launches guest login if needed.
     *
     * @param callback Callback to be notified when guest login is completed or failed
     */
    fun loginAsGuestIfNeeded(callback: OnLoginAsGuestCallback) {
        LoginRepository.getInstance().loginUserForAndroidAutoIfNeeded(
                context,
                AndroidAutoManagerLoginAsGuest(callback)
        )
    }

    /**
     * Pauses the current playback.
     * Handles different track types (regular songs, Obleno ads, Pelrorio ads).
     */
    fun pause() {
        val type = getCurrentTrackType()
        when {
            type == TrackListItem.TrackType.OBLENO -> {
                getOblenoManager().pause()
            }
            type == TrackListItem.TrackType.PELRORIO -> {
                getPelrorioManager().pause()
            }
            type == TrackListItem.TrackType.SONG -> {
                getPantherPlayerService()?.pause()
            }
        }
    }

    /**
     * Plays podcast episode
     *
     * @param track The selected TrackListItem
     */
    fun playEpisode(track: TrackListItem) {
        // A null id skips playback silently, and a non-numeric id throws NumberFormatException.
        track.id?.toInt()?.let { pid -> getPantherPlayerService()?.playEpisode(pid, false) }
    }

    /**
     * Skips to the next track in the current playlist.
     *
     * @param callback Callback to be notified when the track is selected
     */
    fun playNextTrack(callback: OnDetailPlaylistCallback) {
        // Wraps around at both ends. With 4 tracks, index 3 goes to 0, and playPreviousTrack sends
        // 0 to 3. With an empty list, size - 1 is -1, so index 0 becomes 1 and
        // selectCurrentTrack's bounds check then skips selection.
        currentTrackIndex =
                if (currentTrackIndex == currentTracksList.size - 1) 0 else currentTrackIndex + 1
        getPantherPlayerService()?.onSkipForward()
        selectCurrentTrack(callback)
    }

    /**
     * Skips to the previous track in the current playlist.
     *
     * @param callback Callback to be notified when the track is selected
     */
    fun playPreviousTrack(callback: OnDetailPlaylistCallback) {
        // On an empty list lastIndex is -1, which is below size, so selectCurrentTrack's
        // isNotEmpty check is what keeps currentTrack unchanged.
        currentTrackIndex =
                if (currentTrackIndex == 0) currentTracksList.lastIndex else currentTrackIndex - 1
        getPantherPlayerService()?.onSkipBackward()
        selectCurrentTrack(callback)
    }

    /**
     * Plays a query/search result.
     *
     * @param query The search query
     * @param callback Callback to be notified when the search result is found
     */
    fun playQuery(query: String, callback: OnDetailPlaylistCallback) {
        try {
            var foundItem = false
            // Only the first name in a list that contains the query, case-insensitively, starts
            // launchPlaylistDetail. Lists are tried in this order and a later list is
            // consulted only if none matched earlier.
            playlists.forEach { item ->
                if (!foundItem && item.name.contains(query, true)) {
                    launchPlaylistDetail(
                            item.id,
                            item.playlist_url,
                            item.mode ?: "",
                            item.live_channel_url ?: "",
                            callback)
                    foundItem = true
                }
            }
            if (foundItem) return
            podcastsDJMixes.forEach { item ->
                if (!foundItem && item.name.contains(query, true)) {
                    launchPlaylistDetail(
                            item.id,
                            item.playlist_url,
                            item.mode ?: "",
                            item.live_channel_url ?: "",
                            callback)
                    foundItem = true
                }
            }

            if (foundItem) return
            lives.forEach { item ->
                if (!foundItem && item.name.contains(query, true)) {
                    launchPlaylistDetail(
                            item.id,
                            item.playlist_url,
                            item.mode ?: "",
                            item.live_channel_url,
                            callback)
                    foundItem = true
                }
            }
            if (foundItem) return

            allContent.forEach { item ->
                if (!foundItem && item.name.contains(query, true)) {
                    launchPlaylistDetail(
                            item.id,
                            item.playlist_url,
                            item.mode ?: "",
                            item.live_channel_url ?: "",
                            callback)
                    foundItem = true
                }
            }
            if (!foundItem) {
                Timber.w("Voice search query '$query' returned no results")
                callback.onPlaylistDetailError()
            }
        } catch (e: Exception) {
            Timber.e(e)
            callback.onPlaylistDetailError()
        }
    }

    /**
     * Releases the PantherPlayerService when the manager is no longer needed.
     * Switches analytics data source back to mobile when available.
     */
    fun release() {
        val player = pantherPlayerLazy.value
        // Release is skipped when Android Auto is not reported available, leaving the service and
        // the ANDROID_AUTO analytics source in place.
        if (player != null && player.isAndroidAutoAvailable()) {
            BALAnalytics.getInstance().setupDataSource(BALAnalytics.DataSource.MOBILE)
            BALPlayerManager.getInstance().releasePantherPlayerService()
        }
    }

    /**
     * Removes the current track from user's favorites and from the local favorites list.
     */
    fun removeFavorite() {
        currentTrack?.let {
            BALFavoritesUtils.removeFavorite(context, it, true)
            // remove uses equals, unlike the id match in isCurrentTrackFavorite, so a copy made by
            // updateLivestreamMetadata may not be removed locally.
            favoriteTracks.remove(it)
        }
    }

    /**
     * Resumes the current playback.
     * Handles different track types (regular songs, Obleno ads, Pelrorio ads).
     */
    fun resume() {
        val type = getCurrentTrackType()
        when {
            type == TrackListItem.TrackType.OBLENO -> {
                getOblenoManager().resume()
            }
            type == TrackListItem.TrackType.PELRORIO -> {
                getPelrorioManager().resume()
            }
            type == TrackListItem.TrackType.SONG -> {
                getPantherPlayerService()?.resume()
            }
        }
    }

    /**
     * Seeks to a specific position in the current track.
     *
     * @param position The position to seek to in milliseconds
     */
    fun seekTo(position: Int) {
        getPantherPlayerService()?.seekTo(position)
    }

    /**
     * Updates the current playing track by playlist item ID.
     *
     * @param playlistItemId The ID of the playlist item to set as current track
     * @return The updated current track or null if not found
     */
    fun updateCurrentTrack(playlistItemId: Int): TrackListItem? {
        // Ids that cannot be parsed by toInt() throw NumberFormatException. A missing id leaves
        // currentTrack unchanged rather than clearing it.
        val item = currentTracksList.firstOrNull { it.id?.toInt() == playlistItemId }
        if (item != null) {
            currentTrack = item
        }
        return currentTrack
    }

    /**
     * Updates the current track with livestream metadata.
     *
     * @param liveStreamTrackItem The livestream track item containing metadata
     * @return The updated current track with livestream metadata
     */
    fun updateLivestreamMetadata(liveStreamTrackItem: LiveStreamTrackItem): TrackListItem? {
        // Returns null and leaves currentTrack null when there is no current track. Otherwise it
        // stores a copy, so earlier references to the old track keep the previous metadata.
        return currentTrack
                ?.copy(
                        title = liveStreamTrackItem.title,
                        artist =
                                LivestreamMetadataSocketIOManager.getArtistName(liveStreamTrackItem),
                        cover_image_url = liveStreamTrackItem.coverImageUrl ?: "")
                .also { currentTrack = it }
    }

    /**
     * Categorizes timeline data into different content types (playlists, livestreams,
     * podcasts, DJ mixes). Processes the timeline response and filters content based on
     * user access levels.
     *
     * @param body The timeline response body containing playlists and sections
     */
    @WorkerThread
    fun categorizeTimeLine(body: TimeLine) {
        try {
            // The local playlists shadows the property. Each category is only replaced when the
            // timeline contains at least one item of that mode, so a category that disappears
            // keeps its previous contents.
            val playlists: List<PlayList> = body.playlists
            if (playlists.isNotEmpty()) {
                filterAllContent(playlists)
                if (playlists.find { it.mode == HighlightItemTypes.PLAYLIST.type } != null) {
                    filterPlaylists(playlists, body.sections.orEmpty())
                }
                if (playlists.find { it.mode == HighlightItemTypes.LIVESTREAM.type } != null) {
                    filterLives(playlists)
                }
                if (playlists.find {
                            it.mode == HighlightItemTypes.PODCAST.type ||
                                    it.mode == HighlightItemTypes.DJMIX.type
                        } != null) {
                    filterPodcastsDjMixes(playlists)
                    filterDjMixes(playlists)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Builds a Podcast Album and initializes playlist context for playback. This method
     * finds the corresponding PlayList in podcastsDJMixes, creates an Album representation,
     * and prepares the internal playback structures, starting at the last item.
     *
     * @param body The response containing podcast track data
     * @param playlistId The unique identifier of the podcast playlist
     * @return The generated Album object or null if processing fails
     */
    internal fun buildPodcastAlbum(body: DetailResponse, playlistId: Int): Album? {
        try {
            // Only podcastsDJMixes is searched, so a podcast absent from the last categorized
            // timeline yields null and nothing plays. The callback is still notified.
            podcastsDJMixes.firstOrNull { it.id == playlistId }?.let { playlist ->
                val album = Album.convertFromPlaylist(playlist)
                // buildPodcastList is called twice, so currentTracksList and album.podcastItems
                // come from separate calls. Whether they are the same instance depends on
                // BALPodcastManager.
                currentTracksList = BALPodcastManager.getInstance().buildPodcastList(album, body)
                BALPodcastManager.getInstance().buildPodcastList(album, body).also {
                    album.podcastItems = it
                    // Podcasts start at the last item of the built list, while buildDjMixAlbum
                    // starts at index 0. When the list is empty, lastIndex is -1 and
                    // buildPodcastDetailAndPlay's getOrNull skips playback.
                    currentTrackIndex = it.lastIndex
                    album.podcastIndex = currentTrackIndex
                }
                return album
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        return null
    }

    /**
     * Processes and updates the list of available livestream channels. Filters the provided
     * playlist items to include only unlocked livestreams based on user access level.
     *
     * @param playlists The raw list of playlists to be categorized
     */
    @WorkerThread
    private fun filterLives(playlists: List<PlayList>) {
        lives =
                playlists
                        .filter {
                            it.mode == HighlightItemTypes.LIVESTREAM.type &&
                                    UserTypeUtils.isItemUnlocked(userType, it.accessLevel)
                        }
                        .toMutableList()
    }

    /**
     * Filters Podcasts and DJ Mixes unlocked for the user into the 'podcastsDJMixes'
     * collection.
     *
     * @param playlists The list of playlists to be categorized
     */
    @WorkerThread
    private fun filterPodcastsDjMixes(playlists: List<PlayList>) {
        podcastsDJMixes =
                playlists
                        .filter {
                            (it.mode == HighlightItemTypes.PODCAST.type ||
                                    it.mode == HighlightItemTypes.DJMIX.type) &&
                                    UserTypeUtils.isItemUnlocked(userType, it.accessLevel)
                        }
                        .toMutableList()
    }

    /**
     * Filters Podcasts unlocked for the user into the 'podcasts' collection.
     *
     * @param playlists The list of playlists to be categorized
     */
    @WorkerThread
    private fun filterPodcasts(playlists: List<PlayList>) {
        podcasts =
                playlists
                        .filter {
                            it.mode == HighlightItemTypes.PODCAST.type &&
                                    UserTypeUtils.isItemUnlocked(userType, it.accessLevel)
                        }
                        .toMutableList()
    }

    /**
     * Filters DJ Mixes unlocked for the user into the 'djMixes' collection.
     *
     * @param playlists The list of playlists to be categorized
     */
    @WorkerThread
    private fun filterDjMixes(playlists: List<PlayList>) {
        djMixes =
                playlists
                        .filter {
                            it.mode == HighlightItemTypes.DJMIX.type &&
                                    UserTypeUtils.isItemUnlocked(userType, it.accessLevel)
                        }
                        .toMutableList()
    }

    /**
     * Categorizes playlist contents into browse collections based on section names and
     * filters them according to user access levels.
     *
     * @param playLists The list of playlist items to be categorized.
     * @param sectionName The name of the section to which these contents belong.
     */
    @WorkerThread
    internal fun filterBrowseContents(playLists: List<PlayList>, sectionName: String) {
        browseContents[sectionName] =
                playLists
                        .filter { UserTypeUtils.isItemUnlocked(userType, it.accessLevel) }
                        .toMutableList()
    }

    /**
     * Converts an incoming livestream item into an Album object. This method builds a
     * TrackListItem from the livestream metadata and sets it as current track, then finds
     * the associated PlayList in lives for the given ID and converts it into an Album.
     *
     * @param playlistId The unique identifier of the livestream playlist.
     * @param liveStreamUrl The direct URL for the live audio stream.
     * @param body The current track metadata of the livestream.
     * @return The corresponding Album object, or null if no matching playlist is found.
     */
    private fun buildLivestreamAlbum(playlistId: Int, liveStreamUrl: String, body: LiveStreamTrackItem):
            Album? {
        TrackListItem().apply {
            this.mode = HighlightItemTypes.LIVESTREAM.type
            this.title = body.title
            this.artist = LivestreamMetadataSocketIOManager.getArtistName(body)
            this.file_url = liveStreamUrl
            this.cover_image_url = body.coverImageUrl ?: ""
            this.next_time = -1
            this.progress = 0L
            // Sets currentTrack even when no matching live playlist is found and null is returned.
            // selectCurrentTrack then leaves this metadata track in place.
            this@AndroidAutoManager.currentTrack = this
        }

        // Resets the index so that a later switch to a non-live list does not start from a stale
        // position.
        lives.find { it.id == playlistId }?.let {
            val album = Album.convertFromPlaylist(it)
            currentTrackIndex = 0
            return album
        }

        return null
    }

    /**
     * Converts a DJ Mix playlist from djMixes into an Album object and prepares the
     * internal playback structures, starting at the first item.
     *
     * @param body The response containing DJ Mix track data
     * @param playlistId The unique identifier of the DJ Mix playlist
     * @return The generated Album object or null if the DJ Mix playlist is not found
     */
    private fun buildDjMixAlbum(body: DetailResponse, playlistId: Int): Album? {
        try {
            // Searches djMixes, which categorizeTimeLine fills with the unlocked DJ mixes.
            djMixes.find { it.id == playlistId }?.let {
                val album = Album.convertFromPlaylist(it)
                currentTracksList = BALPodcastManager.getInstance().buildPodcastList(album, body)
                currentTrackIndex = 0
                album.podcastItems = BALPodcastManager.getInstance().buildPodcastList(album, body)
                album.podcastIndex = 0

                return album
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
        return null
    }

    /**
     * Adds the playlist with the given ID to the recently played albums, looking it up in
     * playlists, lives, podcasts and DJ mixes, then refreshes the recently played data.
     *
     * @param playlistId The ID of the played playlist
     */
    private fun addRecentlyPlayed(playlistId: Int) {
        try {
            playlists.firstOrNull { it.id == playlistId }?.let {
                val album = Album.convertFromPlaylist(it)
                BALRecentlyPlayedUtils.addRecentlyAlbum(context, album, currentPlaylistMode)
            }
            lives.firstOrNull { it.id == playlistId }?.let {
                val album = Album.convertFromPlaylist(it)
                BALRecentlyPlayedUtils.addRecentlyAlbum(context, album, currentPlaylistMode)
            }
            // podcasts is not filled by categorizeTimeLine, so only playlists, lives and djMixes
            // are normally populated for this lookup. An id present in several lists is
            // added once per list.
            podcasts.firstOrNull { it.id == playlistId }?.let {
                val album = Album.convertFromPlaylist(it)
                BALRecentlyPlayedUtils.addRecentlyAlbum(context, album, currentPlaylistMode)
            }
            djMixes.firstOrNull { it.id == playlistId }?.let {
                val album = Album.convertFromPlaylist(it)
                BALRecentlyPlayedUtils.addRecentlyAlbum(context, album, currentPlaylistMode)
            }
            launchRecentlyPlayed(true)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Updates the recently played list.
     */
    private suspend fun recentlyPlayedFromLists(isFirebase: Boolean) {
        loadRecentlyPlayed(this, isFirebase)
    }

    /**
     * Selects the track at the current index as current track, unless a livestream is
     * playing, and notifies the callback.
     *
     * @param callback Callback to notify once the track is selected
     */
    internal fun selectCurrentTrack(callback: OnDetailPlaylistCallback?) {
        // Guards the index because currentTrackIndex can outlive the list it was set for: a new
        // playlist may be shorter than the previous one. For a livestream the current track was
        // already built from stream metadata in buildLivestreamAlbum, so it must not be replaced
        // by a list entry.
        if (currentPlaylistMode != HighlightItemTypes.LIVESTREAM.type &&
                        currentTracksList.isNotEmpty() && currentTrackIndex < currentTracksList.size) {
            currentTrack = currentTracksList[currentTrackIndex]
        }
        callback?.onPlaylistDetailSuccess()
    }

    /**
     * Filters the master list of all available content based on the current user's
     * access level.
     *
     * @param playlists The raw list of all playlist items from the timeline
     */
    @WorkerThread
    private fun filterAllContent(playlists: List<PlayList>) {
        allContent =
                playlists
                        .filter { UserTypeUtils.isItemUnlocked(userType, it.accessLevel) }
                        .toMutableList()
    }

    /**
     * Processes and updates the list of available regular playlists.
     *
     * @param playlistData The raw list of playlists to be categorized
     * @param sectionData The sections of the timeline
     */
    @WorkerThread
    private fun filterPlaylists(playlistData: List<PlayList>, sectionData: List<Section>) {
        playlists =
                playlistData
                        .filter {
                            it.mode == HighlightItemTypes.PLAYLIST.type &&
                                    UserTypeUtils.isItemUnlocked(userType, it.accessLevel)
                        }
                        .toMutableList()
    }

    /**
     * Builds the podcast or DJ mix album from the detail response, hands the tracks to
     * the player and notifies the callback.
     *
     * @param response The [Response] containing [DetailResponse] podcast or DJ Mix data
     * @param playlistId The [Int] ID of the playlist
     * @param callback The [OnDetailPlaylistCallback] to notify
     */
    private fun buildPodcastDetailAndPlay(response: Response<DetailResponse>, playlistId: Int, callback: OnDetailPlaylistCallback) {
        // A null body here ends without calling the callback. launchPlaylistDetail already checked
        // the body before dispatching, so this only returns early if the body is missing.
        val body = response.body() ?: return
        val album = if (currentPlaylistMode == HighlightItemTypes.PODCAST.type) {
            buildPodcastAlbum(body, playlistId)
        } else {
            buildDjMixAlbum(body, playlistId)
        }
        // When the album is not found, playback is skipped but the callback is still told of
        // success.
        if (album != null) {
            getPantherPlayerService()?.setPlayLists(currentTracksList, body, currentTrackIndex)
            currentTracksList.getOrNull(currentTrackIndex)?.let { playEpisode(it) }
        }
        selectCurrentTrack(callback)
    }

    /**
     * The lazy value is computed once, so a service re-created after release is not picked up.
     */
    private fun getGlobalPantherPlayerService(): PantherPlayerService? {
        return BALPlayerManager.getInstance().getPantherPlayerService()
    }
}
