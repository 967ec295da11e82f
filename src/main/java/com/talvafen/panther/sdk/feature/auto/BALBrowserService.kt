/*
 * Exposes the app's catalogue and playback to Android Auto through a MediaBrowserServiceCompat and
 * a MediaSessionCompat whose transport callbacks forward to an AndroidAutoManager. Startup runs
 * onCreate and initService, then a callback chain: config, guest login, recently played and
 * dynamic navigation, screen choices, and finally playlists. Each success triggers the next
 * request, and a failed config, login, screen-choice or playlist step ends in notifyLoadError.
 * Browsing answers onLoadChildren from lists the manager holds; when content is missing it
 * detaches the result and later calls notifyChildrenChanged. Playback state and metadata reach the
 * session from session callbacks and from EventBus player events, and updatePlaybackState rebuilds
 * the state, actions and queue on every call.
 */
package com.talvafen.panther.sdk.feature.auto

import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.media.MediaBrowserServiceCompat
import com.talvafen.commons.api.endpoint.BALEndPoints
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.commons.api.pojo.response.timeline.Highlight
import com.talvafen.commons.api.pojo.response.timeline.PlayList
import com.talvafen.commons.db.Album
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.types.HighlightItemTypes
import com.talvafen.commons.utils.BALImageUtils
import com.talvafen.commons.utils.BALLanguageUtils
import com.talvafen.commons.utils.BALPodcastManager
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.feature.auto.interfaces.OnConfigCallback
import com.talvafen.panther.sdk.feature.auto.interfaces.OnDetailPlaylistCallback
import com.talvafen.panther.sdk.feature.auto.interfaces.OnLoginAsGuestCallback
import com.talvafen.panther.sdk.feature.auto.interfaces.OnPlaylistsCallback
import com.talvafen.panther.sdk.feature.auto.interfaces.onScreenChoicesCallback
import com.talvafen.panther.sdk.feature.home.model.Screen
import com.talvafen.panther.sdk.feature.player.livestream.LiveStreamTrackEvent
import com.talvafen.panther.sdk.ui.fragment.fragmentPlaylist.PlayerStateEvent
import com.talvafen.panther.sdk.ui.fragment.fragmentPlaylist.SetSongEvent
import com.talvafen.panther.sdk.ui.fragment.podcastFragment.PodcastPlayPausedEvent
import com.talvafen.panther.sdk.ui.playerView.PantherPlayerEvent
import com.talvafen.panther.sdk.ui.playerView.PodcastDurationEvent
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/**
 * Servicio de navegación y reproducción compatible con Android Auto.
 * Gestiona la jerarquía de navegación, reproducción multimedia y eventos de comando.
 */
class BALBrowserService : MediaBrowserServiceCompat(), AudioManager.OnAudioFocusChangeListener,
        OnDetailPlaylistCallback, OnPlaylistsCallback, OnLoginAsGuestCallback,
        onScreenChoicesCallback {

    /**
     * Created once by setupMediaSession and released in onDestroy. It is null before setup, so
     * every use goes through a safe call.
     */
    private var mediaSession: MediaSessionCompat? = null
    /**
     * Holds the builder last published for the session state. updatePlaybackState replaces it on
     * each call, and the seek handlers reuse it so the published actions and custom actions stay
     * in place when only the position changes.
     */
    private lateinit var stateBuilder: PlaybackStateCompat.Builder

    /**
     * Fetched on each requestAudioFocus call. abandonAudioFocus does nothing while it is still
     * null.
     */
    private var audioManager: AudioManager? = null
    /**
     * Built in initService only when an API URL and key are known, and isAndroidAutoReady reports
     * whether that has happened. Most callers check it first, since reading a lateinit property
     * before assignment throws.
     */
    private lateinit var androidAutoManager: AndroidAutoManager
    /**
     * Set only when onAudioFocusChange paused playback itself. Regaining focus then resumes only
     * what focus loss stopped, not a pause the user chose.
     */
    private var pausedByFocus: Boolean = false
    /**
     * Set by notifyLoadError. Once true, onLoadChildren sends an error item instead of a loading
     * item or a detached result.
     */
    private var loadError: Boolean = false

    /**
     * Last state passed to updatePlaybackState. The favorites action passes it again so the heart
     * icon is redrawn without changing the play state.
     */
    private var playbackState: BALPlaybackState = BALPlaybackState.PLAY

    /**
     * App-side playback states. updatePlaybackState maps them to PlaybackStateCompat states and
     * actions, and handles ERROR separately after the track-specific branches.
     */
    enum class BALPlaybackState {
        PLAY,
        PAUSE,
        BUFFERING,
        CONNECTING,
        STOPPED,
        ERROR
    }

    /**
     * Adjunta el idioma almacenado al contexto base.
     * @param newBase Contexto base inicial.
     */
    override fun attachBaseContext(newBase: Context?) {
        // When both a context and a stored language code exist, the context is wrapped with that
        // locale before it becomes the base. The return keeps super.attachBaseContext from being
        // called a second time.
        newBase?.let {
            BALPlayer.getLanguageCode()?.let { languageCode ->
                val wrapped = BALLanguageUtils.setLocale(it, languageCode)
                super.attachBaseContext(wrapped)
                return
            }
        }
        // Without a context or a language code, the base context is attached unchanged.
        super.attachBaseContext(newBase)
    }

    /**
     * Inicializa el servicio, sesión multimedia y dependencias críticas.
     */
    override fun onCreate() {
        // Setup runs after the framework's onCreate. initService may also run again later from
        // onPantherPlayerEvent.
        super.onCreate()
        initService()
    }

    private fun initService() {
        // Registration is checked first because initService can run more than once, and EventBus
        // rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)

        // The session is set up before the API check, so clients get a session token even when the
        // manager can't be built yet.
        setupMediaSession()

        // Stored values win. BALPlayer's current URL and key are used only as defaults when the
        // preferences hold none.
        val sp = BALSharedPreferencesManager.getInstance().sp
        val apiUrl = sp.getString("api_url", BALPlayer.getApiUrl())
        val apiKey = BALSharedPreferencesManager.getInstance().sp.getString("api_key", BALPlayer.getApiKey())

        // Both values must be non-null and non-empty. Otherwise no manager is created, and clients
        // keep getting the ERROR root until a later PantherPlayerEvent runs setup again.
        if (apiUrl != null && apiUrl.isNotEmpty() && apiKey != null && apiKey.isNotEmpty()) {
            // Endpoints are configured only while no base URL is set, so an endpoint that is
            // already configured is left as it is.
            if (BALEndPoints.getBaseUrl().isEmpty()) {
                BALPlayer.setApiUrl(apiUrl)
                BALPlayer.setApiKey(apiKey)
                BALEndPoints.setupEndpoint(apiUrl, apiKey)
            }

            restoreLanguage()

            // Creating the manager is what makes isAndroidAutoReady true. initConfig must come
            // after it, because it calls the manager.
            this.androidAutoManager = AndroidAutoManager(this)
            initConfig()
        }
    }

    private fun setupMediaSession() {
        // Setup runs again from onPantherPlayerEvent; this guard keeps a second session from
        // being created.
        if (this.mediaSession != null) return
        // The class name string is used as the session tag.
        this.mediaSession = MediaSessionCompat(baseContext, BALBrowserService::class.java.toString())
        this.mediaSession?.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS)

        // Initial actions offer play/pause, skip and stop before any track is known.
        // updatePlaybackState later replaces this builder with one whose actions depend on the
        // current track.
        this.stateBuilder = PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_SKIP_TO_NEXT or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_STOP)

        this.mediaSession?.setPlaybackState(stateBuilder.build())
        // Transport controls from Android Auto arrive here and are forwarded to the manager. Most
        // handlers do nothing while the manager is missing; onPlayFromSearch instead publishes an
        // error state.
        this.mediaSession?.setCallback(object : MediaSessionCompat.Callback() {
            override fun onCustomAction(action: String?, extras: Bundle?) {
                super.onCustomAction(action, extras)
                // These action names match the custom actions that updatePlaybackState adds to the
                // state.
                when (action) {
                    "CUSTOM_ACTION_SEEK_FORWARD" -> onFastForward()
                    "CUSTOM_ACTION_SEEK_BACKWARD" -> onRewind()
                    "CUSTOM_ACTION_FAVORITES" -> {
                        // Toggles the favorite for the current track. The state is then
                        // republished so the heart icon chosen in updatePlaybackState reflects the
                        // new value.
                        if (isAndroidAutoReady()) {
                            if (androidAutoManager.isCurrentTrackFavorite()) androidAutoManager.removeFavorite()
                            else androidAutoManager.addFavorite()
                        }
                        updatePlaybackState(playbackState)
                    }
                }
            }

            override fun onFastForward() {
                super.onFastForward()
                if (isAndroidAutoReady()) {
                    // Seeks 15000 ms past the current position, e.g. from 40000 to 55000. It then
                    // republishes the last builder with the new position at normal speed.
                    androidAutoManager.seekTo((androidAutoManager.currentSeekPosition() + 15000).toInt())
                    stateBuilder.setState(PlaybackStateCompat.STATE_PLAYING, androidAutoManager.currentSeekPosition(), 1f)
                    mediaSession?.setPlaybackState(stateBuilder.build())
                }
            }

            override fun onPause() {
                super.onPause()
                if (isAndroidAutoReady()) {
                    androidAutoManager.pause()
                    updatePlaybackState(BALPlaybackState.PAUSE)
                }
            }

            override fun onPlay() {
                super.onPlay()
                if (isAndroidAutoReady()) {
                    // Si no hay track actual, reproducir contenido por defecto
                    if (androidAutoManager.currentTrack == null) {
                        Timber.d("onPlay called with no current track, playing default content")
                        playDefaultContent()
                    } else {
                        // Resuming applies only to an existing track. The PLAY state update that
                        // follows also requests audio focus.
                        androidAutoManager.resume()
                        updatePlaybackState(BALPlaybackState.PLAY)
                    }
                }
            }

            override fun onPlayFromMediaId(mediaId: String?, extras: Bundle?) {
                super.onPlayFromMediaId(mediaId, extras)
                // The media id is the Base64 string written by encodePlaylistId or encodeAlbumId.
                // An id that doesn't decode into four fields yields null, and nothing is played.
                decodePlayListData(mediaId.toString())?.let {
                    if (isAndroidAutoReady()) {
                        // The service is passed as the callback, so onPlaylistDetailSuccess or
                        // onPlaylistDetailError follows.
                        androidAutoManager.launchPlaylistDetail(
                                it.playlistId,
                                it.playlistUrl,
                                it.mode,
                                it.liveChannelUrl,
                                this@BALBrowserService
                        )
                    }
                }
            }

            override fun onPlayFromSearch(query: String?, extras: Bundle?) {
                super.onPlayFromSearch(query, extras)
                Timber.v("onPlayFromSearch $query")

                if (!isAndroidAutoReady()) {
                    Timber.e("AndroidAutoManager not initialized for voice search")
                    updatePlaybackState(BALPlaybackState.ERROR)
                    return
                }

                // Verificar si es un comando genérico de voz (como "Google music")
                val isGenericCommand = query.isNullOrEmpty() || isVoiceCommandGeneric(query)

                // A null or empty query, or a short one made of generic words, plays default
                // content. Any other text goes to the manager's query playback.
                if (isGenericCommand) {
                    Timber.d("Generic or empty voice command detected: '$query', playing default content")
                    playDefaultContent()
                } else {
                    // Comando de búsqueda específico
                    androidAutoManager.playQuery(query, this@BALBrowserService)
                }
            }

            override fun onRewind() {
                super.onRewind()
                if (isAndroidAutoReady()) {
                    // Works like fast forward but 15000 ms back, e.g. from 40000 to 25000.
                    androidAutoManager.seekTo((androidAutoManager.currentSeekPosition() - 15000).toInt())
                    stateBuilder.setState(PlaybackStateCompat.STATE_PLAYING, androidAutoManager.currentSeekPosition(), 1f)
                    mediaSession?.setPlaybackState(stateBuilder.build())
                }
            }

            override fun onSkipToNext() {
                super.onSkipToNext()
                // Next and previous pass the service as callback, so the manager reports back
                // through the service's callback methods.
                if (isAndroidAutoReady()) androidAutoManager.playNextTrack(this@BALBrowserService)
            }

            override fun onSkipToPrevious() {
                super.onSkipToPrevious()
                if (isAndroidAutoReady()) androidAutoManager.playPreviousTrack(this@BALBrowserService)
            }

            override fun onSkipToQueueItem(id: Long) {
                super.onSkipToQueueItem(id)
                if (isAndroidAutoReady()) {
                    // Queue item ids are the track ids set when updatePlaybackState builds the
                    // podcast queue, so the id converts straight back to a track id. An id the
                    // manager doesn't know gives null, and nothing changes.
                    androidAutoManager.updateCurrentTrack(id.toInt())?.let { player ->
                        updateMetadata(player)
                        updatePlaybackState(BALPlaybackState.PLAY)
                        // Metadata and the playing state are published before playback of the
                        // chosen episode starts.
                        androidAutoManager.playEpisode(player)
                    }
                }
            }
        })

        // Assigning sessionToken links the browser service to this session, so connected clients
        // can send transport controls to it.
        this.sessionToken = this.mediaSession?.sessionToken
        this.mediaSession?.isActive = true
    }

    /**
     * True once initService has assigned the manager. It stays false as long as no API URL and key
     * are stored.
     */
    private fun isAndroidAutoReady(): Boolean {
        return ::androidAutoManager.isInitialized
    }

    private fun restoreLanguage() {
        // Runs only when BALPlayer has no language yet. A code stored under sp_lang is applied to
        // BALPlayer and to this service's locale, and an empty one is ignored.
        if (BALPlayer.getLanguageCode() == null) {
            val languageCode = BALSharedPreferencesManager.getInstance().sp.getString("sp_lang", "") ?: ""
            if (languageCode.isNotEmpty()) {
                BALPlayer.setLanguageCode(languageCode)
                BALLanguageUtils.setLocale(this, languageCode)
            }
        }
    }

    private fun initConfig() {
        // First step of loading. A config error marks the load as failed; success moves on to
        // guest login, whose result arrives in onLoginSuccess or onLoginError.
        androidAutoManager.launchConfig(object : OnConfigCallback {
            override fun onConfigError() {
                notifyLoadError()
            }

            override fun onConfigSuccess() {
                androidAutoManager.loginAsGuestIfNeeded(this@BALBrowserService)
            }
        })
    }

    /**
     * Devuelve la raíz de navegación, o una raíz de error si el gestor de Android Auto no está listo.
     * @param clientPackageName Paquete del cliente (Android Auto).
     * @param clientUid UID del cliente.
     * @param rootHints Opciones de interfaz recomendadas.
     */
    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot {
        // Content-style hints are attached only to the real root, not to the error root.
        val androidAutoHints = Bundle()
        androidAutoHints.putInt("android.media.browse.CONTENT_STYLE_BROWSABLE_HINT", 1)
        androidAutoHints.putInt("android.media.browse.CONTENT_STYLE_PLAYABLE_HINT", 1)

        // Clients get ROOT_ID only once the manager exists. Otherwise they get the ERROR root,
        // whose only child is the error item.
        val isReady = isAndroidAutoReady()
        return if (isReady) {
            // A ready root marks Android Auto as available to BALPlayer; onDestroy clears that
            // flag.
            BALPlayer.setAndroidAutoAvailable(true)
            BrowserRoot(ROOT_ID, androidAutoHints)
        } else {
            BrowserRoot(ERROR, null)
        }
    }

    /**
     * Genera la lista de elementos hijos para un identificador de padre.
     * @param parentId Identificador del recurso padre.
     * @param result Objeto resultante para entregar la lista.
     */
    override fun onLoadChildren(parentId: String, result: Result<List<MediaItem>>) {
        val mediaItems = ArrayList<MediaItem>()

        // Three kinds of parent are served: the root, the error root, and tab or navigation ids.
        // Tab and navigation ids are filled only once sections are loaded and a tab layout is set.
        when {
            parentId == ROOT_ID -> {
                // The root shows tabs once a tab layout is known, an error item after a failed
                // load, and a loading item while loading is still under way.
                val items =
                        if (androidAutoManager.tabType != AndroidAutoType.NONE) {
                            buildTabItems()
                        } else if (loadError) {
                            listOf(createErrorItem())
                        } else {
                            listOf(createLoadingItem())
                        }
                mediaItems.addAll(items)
                result.sendResult(mediaItems)
            }
            parentId == ERROR -> {
                mediaItems.add(createErrorItem())
                result.sendResult(mediaItems)
            }
            // loadChildren may detach the result itself when content is missing. The sendResult
            // that follows then delivers the list holding the loading item it added.
            isAndroidAutoReady() && androidAutoManager.sections.isNotEmpty() && androidAutoManager.tabType != AndroidAutoType.NONE -> {
                loadChildren(parentId, 0, mediaItems, result)
                result.sendResult(mediaItems)
            }
            else -> {
                mediaItems.add(createErrorItem())
                // Once a load has failed the error item is sent; before that the result is
                // detached without sending, and the browser only gets content after a later
                // notifyChildrenChanged for this parent.
                if (loadError) result.sendResult(mediaItems) else result.detach()
            }
        }
    }

    /**
     * Builds one browsable item per tab, in the order getTabs returns them, each with a local icon
     * and a localized title.
     */
    private fun buildTabItems(): List<MediaItem> {
        if (!isAndroidAutoReady()) return ArrayList()
        // One extras bundle with the browsable-style hint is shared by all tab items.
        val extras = Bundle()
        extras.putInt("android.media.browse.CONTENT_STYLE_BROWSABLE_HINT", 1)
        val recentlyIcon = BALImageUtils.resourceToUri(applicationContext, R.drawable.ic_recently)
        val playlistIcon = BALImageUtils.resourceToUri(applicationContext, R.drawable.ic_playlist)
        val liveIcon = BALImageUtils.resourceToUri(applicationContext, R.drawable.ic_live)
        val homeIcon = BALImageUtils.resourceToUri(applicationContext, R.drawable.ic_home_aa)
        val browseIcon = BALImageUtils.resourceToUri(applicationContext, R.drawable.ic_search_aa)
        val podcastIcon = BALImageUtils.resourceToUri(applicationContext, R.drawable.ic_podcast)
        val tabItems = ArrayList<MediaItem>()
        for (appTab in getTabs()) {
            // Tab values other than these six are skipped without an item.
            val (titleRes, iconUri) = when (appTab) {
                BALAndroidAutoTabs.PODCASTS -> com.talvafen.commons.R.string.carPlayTab_podcast to podcastIcon
                BALAndroidAutoTabs.PLAYLISTS -> com.talvafen.commons.R.string.mixer_mix_title_playlists to playlistIcon
                BALAndroidAutoTabs.RECENTLY -> com.talvafen.commons.R.string.recentlyPlayed_title to recentlyIcon
                BALAndroidAutoTabs.LIVESTREAM -> com.talvafen.commons.R.string.carPlayTab_livestream to liveIcon
                BALAndroidAutoTabs.HOME -> com.talvafen.commons.R.string.bal_start to homeIcon
                BALAndroidAutoTabs.BROWSE -> com.talvafen.commons.R.string.bal_browse to browseIcon
                else -> continue
            }
            // The tab's own id is the media id, so opening a tab calls onLoadChildren with that
            // id.
            tabItems.add(
                    MediaItem(
                            MediaDescriptionCompat.Builder()
                                    .setMediaId(appTab.tab)
                                    .setTitle(applicationContext.getString(titleRes))
                                    .setIconUri(iconUri)
                                    .setExtras(extras)
                                    .build(),
                            MediaItem.FLAG_BROWSABLE
                    )
            )
        }
        return tabItems
    }

    /**
     * Walks every section and every playlist, adding a playlist once for each section that lists
     * it as a Highlight target. A playlist in two sections therefore appears twice, each copy
     * under its own group title. The return value is the start index plus the items added, e.g. a
     * start of 0 with 3 matches returns 3.
     */
    private fun addPlaylistItems(currentIndex: Int, mediaItems: ArrayList<MediaItem>): Int {
        var count = currentIndex
        for (homeSection in androidAutoManager.sections) {
            for (playlist in androidAutoManager.playlists) {
                // The cap check uses <=, so from a start of 0 up to 351 items can be added before
                // maxItems stops further additions.
                if (homeSection.items?.firstOrNull { (it as? Highlight)?.target_id == playlist.id } !=
                                null &&
                                count <= maxItems
                ) {
                    // The section title is written onto the shared object just before the item is
                    // built, because buildPlaylistItem reads it into the group-title hint at that
                    // moment.
                    playlist.sectionName = homeSection.title
                    mediaItems.add(buildPlaylistItem(playlist))
                    count++
                }
            }
        }
        return count
    }

    /**
     * Uses the same section matching and cap as addPlaylistItems, applied to the manager's live
     * streams.
     */
    private fun addLiveItems(currentIndex: Int, mediaItems: ArrayList<MediaItem>): Int {
        var count = currentIndex
        for (homeSection in androidAutoManager.sections) {
            for (live in androidAutoManager.lives) {
                if (homeSection.items?.firstOrNull { (it as? Highlight)?.target_id == live.id } !=
                                null &&
                                count <= maxItems
                ) {
                    live.sectionName = homeSection.title
                    mediaItems.add(buildPlaylistItem(live))
                    count++
                }
            }
        }
        return count
    }

    /**
     * Uses the same section matching and cap, applied to podcasts and DJ mixes.
     */
    private fun addPodcastItems(currentIndex: Int, mediaItems: ArrayList<MediaItem>): Int {
        var count = currentIndex
        for (homeSection in androidAutoManager.sections) {
            for (podcast in androidAutoManager.podcastsDJMixes) {
                if (homeSection.items?.firstOrNull { (it as? Highlight)?.target_id == podcast.id } !=
                                null &&
                                count <= maxItems
                ) {
                    podcast.sectionName = homeSection.title
                    mediaItems.add(buildPlaylistItem(podcast))
                    count++
                }
            }
        }
        return count
    }

    /**
     * Recently played albums are added in the manager's order, with no section matching and no
     * cap.
     */
    private fun addRecentlyItems(mediaItems: ArrayList<MediaItem>) {
        androidAutoManager.recentlyPlaylists.forEach { album ->
            mediaItems.add(buildAlbumItem(album))
        }
    }

    /**
     * Uses the same matching over all content. The home tab uses it when the tab layout isn't
     * BROWSE_TABS.
     */
    private fun addAllContentItems(currentIndex: Int, mediaItems: ArrayList<MediaItem>): Int {
        var count = currentIndex
        for (homeSection in androidAutoManager.sections) {
            for (content in androidAutoManager.allContent) {
                if (homeSection.items?.firstOrNull { (it as? Highlight)?.target_id == content.id } !=
                                null &&
                                count <= maxItems
                ) {
                    content.sectionName = homeSection.title
                    mediaItems.add(buildPlaylistItem(content))
                    count++
                }
            }
        }
        return count
    }

    /**
     * Fills mediaItems for a tab or navigation id and returns the index after the last added item.
     * When the needed browse content isn't cached, it detaches result, adds a loading item and
     * requests the content, leaving the refresh to notifyChildrenChanged.
     */
    private fun loadChildren(
            parentId: String,
            startIndex: Int,
            mediaItems: ArrayList<MediaItem>,
            result: Result<List<MediaItem>>
    ): Int {
        var currentIndex = startIndex

        when {
            parentId == BALAndroidAutoTabs.PLAYLISTS.tab -> {
                currentIndex += addPlaylistItems(currentIndex, mediaItems)
            }
            parentId == BALAndroidAutoTabs.LIVESTREAM.tab -> {
                currentIndex += addLiveItems(currentIndex, mediaItems)
            }
            parentId == BALAndroidAutoTabs.PODCASTS.tab -> {
                currentIndex += addPodcastItems(currentIndex, mediaItems)
            }
            parentId == BALAndroidAutoTabs.RECENTLY.tab -> {
                addRecentlyItems(mediaItems)
            }
            parentId == BALAndroidAutoTabs.HOME.tab -> {
                if (androidAutoManager.tabType == AndroidAutoType.BROWSE_TABS) {
                    // With BROWSE_TABS, the home tab shows the content of the first navigation
                    // child. That content is cached under the same nav_child_ key that
                    // addNavigationChildren gives the child.
                    val firstChoice = androidAutoManager.navigationChildren.firstOrNull()
                    // With no navigation children, the home tab stays empty.
                    if (firstChoice != null) {
                        val destinationKey = "nav_child_${firstChoice.id}"
                        if (androidAutoManager.browseContents[destinationKey] == null) {
                            // El contenido aún no está cargado: se pide y se notifica al terminar
                            result.detach()
                            mediaItems.add(createLoadingItem())
                            val screen =
                                    Screen(
                                            id = firstChoice.id,
                                            name = firstChoice.name,
                                            image = firstChoice.image
                                    )
                            // Success and failure both refresh the home tab. If the content is
                            // still missing on the next load, it is requested again.
                            androidAutoManager.launchPlaylists(
                                    object : OnPlaylistsCallback {
                                        override fun onPlaylistsSuccess(dest: String?) {
                                            notifyChildrenChanged(BALAndroidAutoTabs.HOME.tab)
                                        }
                                        override fun onPlaylistsError() {
                                            notifyChildrenChanged(BALAndroidAutoTabs.HOME.tab)
                                        }
                                    },
                                    screen,
                                    destinationKey
                            )
                            // Returning here ends this load with just the loading item.
                            return currentIndex
                        } else {
                            currentIndex +=
                                    loadBrowseSection(destinationKey, currentIndex, mediaItems)
                        }
                    }
                } else {
                    currentIndex += addAllContentItems(currentIndex, mediaItems)
                }
            }
            parentId == BALAndroidAutoTabs.BROWSE.tab -> {
                // The browse tab lists the navigation children as browsable nodes, whose ids lead
                // into the nav_child_ handling below.
                addNavigationChildren(mediaItems)
            }
        }

        // Navigation ids are matched after the when by the nav_child_ prefix that
        // addNavigationChildren writes. A suffix that isn't a number, or an id with no matching
        // child, adds nothing.
        if (androidAutoManager.tabType == AndroidAutoType.BROWSE_TABS &&
                        parentId.startsWith("nav_child_")
        ) {
            val childId = parentId.removePrefix("nav_child_").toIntOrNull()
            val choice = androidAutoManager.navigationChildren.find { it.id == childId }
            if (choice != null) {
                val screen =
                        Screen(choice.id, name = choice.name, image = choice.image)
                val destinationKey = "nav_child_${choice.id}"
                if (androidAutoManager.browseContents[destinationKey] == null) {
                    result.detach()
                    mediaItems.add(createLoadingItem())
                    // Here the service itself is the callback, so onPlaylistsSuccess refreshes
                    // just this destination key once content arrives.
                    androidAutoManager.launchPlaylists(this@BALBrowserService, screen, destinationKey)
                } else {
                    currentIndex += loadBrowseSection(destinationKey, currentIndex, mediaItems)
                }
            }
        }

        return currentIndex
    }

    /**
     * Adds the cached content for one browse destination, placing each item under every section of
     * that destination that targets it. It uses the same <= maxItems cap as the tab builders and
     * returns the index after the last item.
     */
    private fun loadBrowseSection(
            destinationKey: String,
            startIndex: Int,
            mediaItems: ArrayList<MediaItem>
    ): Int {
        var currentIndex = startIndex
        val sections = androidAutoManager.browseSections[destinationKey]
        val contents = androidAutoManager.browseContents[destinationKey]

        sections?.forEach { sect ->
            contents?.forEach { content ->
                if (sect.items?.firstOrNull { (it as? Highlight)?.target_id == content.id } != null &&
                                currentIndex <= maxItems
                ) {
                    content.sectionName = sect.title
                    mediaItems.add(buildPlaylistItem(content))
                    currentIndex++
                }
            }
        }
        // selectedContent is reset to an empty list after each section load.
        androidAutoManager.selectedContent = ArrayList()
        return currentIndex
    }

    /**
     * Browsable placeholder shown while content loads. It shares the error item's media id, so the
     * two differ only in title.
     */
    private fun createLoadingItem(): MediaItem {
        return MediaItem(
                MediaDescriptionCompat.Builder()
                        .setMediaId(getString(com.talvafen.commons.R.string.somethingWentWrong))
                        .setTitle("Loading...")
                        .build(),
                MediaItem.FLAG_BROWSABLE
        )
    }

    /**
     * Shown under the error root and after a failed load. Its title comes from the
     * android_auto_connect_phone string.
     */
    private fun createErrorItem(): MediaItem {
        return MediaItem(
                MediaDescriptionCompat.Builder()
                        .setMediaId(getString(com.talvafen.commons.R.string.somethingWentWrong))
                        .setTitle(getString(com.talvafen.commons.R.string.android_auto_connect_phone))
                        .build(),
                MediaItem.FLAG_BROWSABLE
        )
    }

    /**
     * Playable item for a playlist, live stream or podcast. The media id packs the four fields
     * onPlayFromMediaId needs, the same fields are copied into the extras, and a null image URL
     * becomes an empty Uri string.
     */
    private fun buildPlaylistItem(item: PlayList): MediaItem {
        val extras = Bundle().apply {
            // The group-title hint carries the section name set by the add functions just before
            // this call.
            putString("android.media.browse.CONTENT_STYLE_GROUP_TITLE_HINT", item.sectionName.orEmpty())
            putInt(playlistIdKey, item.id)
            putString(playlistUrlKey, item.playlist_url)
            putString(playlistModeKey, item.mode)
            putString(playlistLiveUrlKey, item.live_channel_url)
        }
        val description = MediaDescriptionCompat.Builder()
                .setMediaId(encodePlaylistId(item))
                .setTitle(item.name)
                .setIconUri(Uri.parse(item.og_image_url ?: ""))
                .setExtras(extras)
                .build()
        return MediaItem(description, MediaItem.FLAG_PLAYABLE)
    }

    /**
     * Playable item for a recently played album. It uses the same four-field encoding, adds a
     * subtitle and has no group title.
     */
    private fun buildAlbumItem(album: Album): MediaItem {
        val extras = Bundle().apply {
            putInt("android.media.browse.CONTENT_STYLE_PLAYABLE_HINT", 1)
            putInt(playlistIdKey, album.id)
            putString(playlistUrlKey, album.playlist_url)
            putString(playlistModeKey, album.mode)
            putString(playlistLiveUrlKey, album.livechannel_url)
        }
        val description = MediaDescriptionCompat.Builder()
                .setMediaId(encodeAlbumId(album))
                .setTitle(album.name)
                .setSubtitle(album.subtitle.orEmpty())
                .setIconUri(Uri.parse(album.og_image_url))
                .setExtras(extras)
                .build()
        return MediaItem(description, MediaItem.FLAG_PLAYABLE)
    }

    /**
     * Each child gets the id nav_child_ followed by its id, which loadChildren parses back to find
     * the child. Children without an image get no icon.
     */
    private fun addNavigationChildren(mediaItems: ArrayList<MediaItem>) {
        androidAutoManager.navigationChildren.forEach { node ->
            val description = MediaDescriptionCompat.Builder()
                    .setMediaId("nav_child_${node.id}")
                    .setTitle(node.name)
                    .setIconUri(if (node.image != null) Uri.parse(node.image) else null)
                    .build()
            mediaItems.add(MediaItem(description, MediaItem.FLAG_BROWSABLE))
        }
    }

    /**
     * Returns the tab list for the current layout: a fixed home, browse and recently set for
     * BROWSE_TABS, a saved list for DEFAULT_TABS, and none for NONE.
     */
    private fun getTabs(): List<BALAndroidAutoTabs> {
        return when (androidAutoManager.tabType) {
            AndroidAutoType.BROWSE_TABS -> {
                arrayListOf(BALAndroidAutoTabs.HOME, BALAndroidAutoTabs.BROWSE, BALAndroidAutoTabs.RECENTLY)
            }
            AndroidAutoType.DEFAULT_TABS -> {
                // Saved JSON under SP_ANDROID_AUTO_TABS wins. BALPlayer's tabs, serialized with
                // Gson, are the default when nothing is saved.
                val savedTabs = BALSharedPreferencesManager.getInstance().sp.getString(
                        "SP_ANDROID_AUTO_TABS",
                        Gson().toJson(BALPlayer.getAndroidAutoTabs())
                ) ?: ""
                // An empty or unparsable value falls into the catch and yields no tabs, leaving
                // the root without tab items.
                try {
                    Gson().fromJson(savedTabs, Array<BALAndroidAutoTabs>::class.java).toList()
                } catch (e: Exception) {
                    ArrayList()
                }
            }
            AndroidAutoType.NONE -> emptyList()
        }
    }

    /**
     * Actualiza el estado de reproducción y las acciones soportadas en la sesión multimedia.
     * @param state Estado actual de reproducción.
     */
    private fun updatePlaybackState(state: BALPlaybackState) {
        // Records the state so the favorites action can republish it later.
        this.playbackState = state
        val queue = ArrayList<MediaSessionCompat.QueueItem>()
        // A fresh builder and an empty queue are made on every call, so actions and custom actions
        // from the previous state never carry over. stateBuilder is pointed at the new builder so
        // the seek handlers reuse this state.
        val stateBuilder = PlaybackStateCompat.Builder()
        this.stateBuilder = stateBuilder

        if (isAndroidAutoReady()) {
            // Non-song tracks other than PELRORIO get only play or pause, with position 0, and no
            // queue, favorites or seek actions.
            if (androidAutoManager.getCurrentTrackType() != TrackListItem.TrackType.SONG) {
                if (androidAutoManager.getCurrentTrackType() == TrackListItem.TrackType.PELRORIO) {
                    stateBuilder
                            .setActions(PlaybackStateCompat.ACTION_PAUSE)
                            .setState(PlaybackStateCompat.STATE_PLAYING, 0, 1f)
                    // PELRORIO returns before the queue and state reach the session, so the
                    // new builder is kept in stateBuilder but never published, and audio focus is
                    // not requested.
                    return
                } else {
                    // States other than PLAY and PAUSE leave the builder without a state here;
                    // only ERROR is filled in further down.
                    when (state) {
                        BALPlaybackState.PLAY -> {
                            stateBuilder
                                    .setActions(PlaybackStateCompat.ACTION_PAUSE)
                                    .setState(PlaybackStateCompat.STATE_PLAYING, 0, 1f)
                        }
                        BALPlaybackState.PAUSE -> {
                            stateBuilder
                                    .setActions(PlaybackStateCompat.ACTION_PLAY)
                                    .setState(PlaybackStateCompat.STATE_PAUSED, 0, 1f)
                        }
                        else -> {}
                    }
                }
            } else {
                // For songs, no state is set when there is no current track, apart from the ERROR
                // case below.
                val currentTrack = androidAutoManager.currentTrack
                if (currentTrack != null) {
                    // -1 marks that no mode-specific actions were chosen. The PLAY and PAUSE
                    // branches test for it before combining their own action.
                    var actions: Long = -1
                    when (androidAutoManager.currentPlaylistMode) {
                        HighlightItemTypes.PLAYLIST.type -> {
                            // Next is offered only when the track isn't a jingle and skips remain;
                            // a jingle with skips still allows previous. For example, a non-jingle
                            // with skips gives next and previous, a jingle with skips gives
                            // previous only, and no skips leaves -1.
                            val hasSkip = !currentTrack.jingle && androidAutoManager.hasSkips()
                            val hasSkips = androidAutoManager.hasSkips()
                            actions =
                                    when {
                                        hasSkip -> PlaybackStateCompat.ACTION_SKIP_TO_NEXT or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                                        hasSkips -> PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                                        else -> actions
                                    }
                        }
                        // Live streams add no mode-specific actions.
                        HighlightItemTypes.LIVESTREAM.type -> {}
                        // Podcasts and DJ mixes get seek buttons only while playing. In this
                        // branch they get a queue built from the current track list in every
                        // state.
                        HighlightItemTypes.PODCAST.type, HighlightItemTypes.DJMIX.type -> {
                            if (state == BALPlaybackState.PLAY) {
                                stateBuilder.addCustomAction(
                                        PlaybackStateCompat.CustomAction.Builder(
                                                        "CUSTOM_ACTION_SEEK_BACKWARD",
                                                        resources.getString(com.talvafen.commons.R.string.carPlayTab_podcast),
                                                        R.drawable.ic_backward_podcast
                                                )
                                                .setExtras(Bundle())
                                                .build()
                                )
                                stateBuilder.addCustomAction(
                                        PlaybackStateCompat.CustomAction.Builder(
                                                        "CUSTOM_ACTION_SEEK_FORWARD",
                                                        resources.getString(com.talvafen.commons.R.string.carPlayTab_podcast),
                                                        R.drawable.ic_forward_podcast
                                                )
                                                .setExtras(Bundle())
                                                .build()
                                )
                            }
                            // Tracks without an id are skipped. The id becomes both the media id
                            // and the queue id that onSkipToQueueItem turns back into a track.
                            androidAutoManager.currentTracksList.forEach {
                                if (it.id != null) {
                                    val description = MediaDescriptionCompat.Builder()
                                            .setMediaId(it.id.toString())
                                            .setTitle(it.title)
                                            .setIconUri(Uri.parse(it.cover_image_url ?: ""))
                                            .build()
                                    queue.add(MediaSessionCompat.QueueItem(description, it.id!!.toLong()))
                                }
                            }
                            // The queue is published in the reverse of the manager's list order.
                            queue.reverse()
                            // This assignment leaves podcast and DJ mix states with queue
                            // selection as their only mode action, to which play or pause is added
                            // below.
                            actions = PlaybackStateCompat.ACTION_SKIP_TO_QUEUE_ITEM
                        }
                    }

                    mediaSession?.setQueueTitle(currentTrack.albumName)

                    when (state) {
                        BALPlaybackState.PLAY -> {
                            // PLAY adds pause, or play/pause for live streams, to any mode
                            // actions. For example, a playlist song with next and previous ends up
                            // with next, previous and pause.
                            val playActions = if (actions != -1L) {
                                        if (currentTrack.mode == HighlightItemTypes.LIVESTREAM.type)
                                            actions or PlaybackStateCompat.ACTION_PLAY_PAUSE
                                        else
                                            actions or PlaybackStateCompat.ACTION_PAUSE
                                    } else {
                                        if (currentTrack.mode == HighlightItemTypes.LIVESTREAM.type)
                                            PlaybackStateCompat.ACTION_PLAY_PAUSE
                                        else PlaybackStateCompat.ACTION_PAUSE
                                    }
                            stateBuilder
                                    .setActions(playActions)
                                    .setState(
                                            PlaybackStateCompat.STATE_PLAYING,
                                            androidAutoManager.currentSeekPosition(),
                                            1f
                                    )
                        }
                        BALPlaybackState.PAUSE -> {
                            // PAUSE adds play to any mode actions, or offers play alone when there
                            // are none.
                            val pauseActions = if (actions != -1L) {
                                        actions or PlaybackStateCompat.ACTION_PLAY
                                    } else {
                                        PlaybackStateCompat.ACTION_PLAY
                                    }
                            stateBuilder
                                    .setActions(pauseActions)
                                    .setState(
                                            PlaybackStateCompat.STATE_PAUSED,
                                            androidAutoManager.currentSeekPosition(),
                                            1f
                                    )
                        }
                        // Buffering, connecting and stopped replace all mode actions and report
                        // position 0.
                        BALPlaybackState.BUFFERING -> {
                            stateBuilder
                                    .setActions(PlaybackStateCompat.ACTION_PAUSE)
                                    .setState(PlaybackStateCompat.STATE_BUFFERING, 0, 1f)
                        }
                        BALPlaybackState.CONNECTING -> {
                            stateBuilder
                                    .setActions(PlaybackStateCompat.ACTION_PAUSE)
                                    .setState(PlaybackStateCompat.STATE_CONNECTING, 0, 1f)
                        }
                        BALPlaybackState.STOPPED -> {
                            stateBuilder
                                    .setActions(PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID)
                                    .setState(PlaybackStateCompat.STATE_STOPPED, 0, 1f)
                        }
                        else -> {}
                    }

                    // Favorites are offered for every non-jingle track that isn't a live stream,
                    // in any state. The icon shows whether the track is currently a favorite.
                    if (!currentTrack.jingle &&
                                    currentTrack.mode !=
                                            HighlightItemTypes.LIVESTREAM.type
                    ) {
                        val isFavorite = androidAutoManager.isCurrentTrackFavorite()
                        stateBuilder.addCustomAction(
                                PlaybackStateCompat.CustomAction.Builder(
                                                "CUSTOM_ACTION_FAVORITES",
                                                resources.getString(com.talvafen.commons.R.string.favourite_title),
                                                if (isFavorite) R.drawable.ic_heart_selected else R.drawable.ic_heart_unselected
                                        )
                                        .setExtras(Bundle())
                                        .build()
                        )
                    }
                }
            }
        }

        // ERROR is applied last, over whatever the branches above set, and it is also applied when
        // the manager is missing.
        if (state == BALPlaybackState.ERROR) {
            stateBuilder
                    .setState(PlaybackStateCompat.STATE_ERROR, 0, 1f)
                    .setErrorMessage(
                            PlaybackStateCompat.ERROR_CODE_APP_ERROR,
                            applicationContext.getString(com.talvafen.commons.R.string.somethingWentWrong)
                    )
        }

        // Queue and state are published together. The queue is empty for everything but podcasts
        // and DJ mixes.
        mediaSession?.setQueue(queue)
        mediaSession?.setPlaybackState(stateBuilder.build())

        // Audio focus is requested on every PLAY update, not just the first one.
        if (state == BALPlaybackState.PLAY) {
            requestAudioFocus()
        }
    }

    /**
     * A failed guest login ends loading with the error state.
     */
    override fun onLoginError() {
        notifyLoadError()
    }

    /**
     * After login, the recently played list and dynamic navigation are requested. Navigation
     * results arrive in onScreenChoicesSuccess or onScreenChoicesFailed.
     */
    override fun onLoginSuccess() {
        androidAutoManager.launchRecentlyPlayed()
        androidAutoManager.fetchDynamicNavigation(this, this)
    }

    override fun onPlaylistDetailError() {
        updatePlaybackState(BALPlaybackState.ERROR)
    }

    /**
     * Once the detail has loaded, the current track's metadata and a playing state are published.
     * Nothing is published when the manager has no current track.
     */
    override fun onPlaylistDetailSuccess() {
        androidAutoManager.currentTrack?.let {
            updateMetadata(it)
            updatePlaybackState(BALPlaybackState.PLAY)
        }
    }

    /**
     * Publishes title, artist and cover art to the session. Live streams get no duration.
     */
    private fun updateMetadata(player: TrackListItem) {
        val builder = MediaMetadataCompat.Builder()
                .putText(MediaMetadataCompat.METADATA_KEY_TITLE, player.title)
                .putText(MediaMetadataCompat.METADATA_KEY_ARTIST, player.artist)
                .putText(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, player.cover_image_url)

        if (player.mode != HighlightItemTypes.LIVESTREAM.type) {
            builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, player.nextTimeDuration())
        }
        this.mediaSession?.setMetadata(builder.build())
    }

    /**
     * Metadata shown for non-song track types: a fixed localized title and artist, and the album
     * cover if the manager has one, otherwise the track cover. Two fixed long extras are added as
     * well.
     */
    private fun updateAdMetadata(player: TrackListItem) {
        val builder = MediaMetadataCompat.Builder()
                .putText(
                        MediaMetadataCompat.METADATA_KEY_TITLE,
                        applicationContext.getString(com.talvafen.commons.R.string.advertisement_description)
                )
                .putText(
                        MediaMetadataCompat.METADATA_KEY_ARTIST,
                        applicationContext.getString(com.talvafen.commons.R.string.advertisement)
                )
                .putText(
                        MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                        androidAutoManager.currentAlbumCover ?: player.cover_image_url
                )
                .putLong(
                        "android.media.IS_EXPLICIT",
                        1L
                )
                .putLong(
                        "android.media.extra.DOWNLOAD_STATUS",
                        2L
                )
        this.mediaSession?.setMetadata(builder.build())
    }

    /**
     * The audio manager is fetched again on each request. API 26 and up use an AudioFocusRequest
     * and older versions use the stream-based call, both asking for full gain with this service as
     * listener.
     */
    private fun requestAudioFocus() {
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val audioFocusRequestBuilder =
                    AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).setOnAudioFocusChangeListener(this)
            audioManager?.requestAudioFocus(audioFocusRequestBuilder.build())
        } else {
            audioManager?.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        }
    }

    private fun abandonAudioFocus() {
        audioManager?.abandonAudioFocus(this)
    }

    /**
     * A destination key refreshes just that node. A null key refreshes every tab of the current
     * layout.
     */
    override fun onPlaylistsSuccess(destinationKey: String?) {
        val items = getTabs()
        if (destinationKey != null) {
            notifyChildrenChanged(destinationKey)
        } else {
            items.forEach { notifyChildrenChanged(it.tab) }
        }
    }

    override fun onPlaylistsError() {
        notifyLoadError()
    }

    /**
     * The root is refreshed first so it can show tabs, then playlists are requested. Their result
     * arrives in onPlaylistsSuccess or onPlaylistsError.
     */
    override fun onScreenChoicesSuccess() {
        notifyChildrenChanged(ROOT_ID)
        androidAutoManager.launchPlaylists(this)
    }

    override fun onScreenChoicesFailed() {
        notifyLoadError()
    }

    /**
     * Marks the load as failed and refreshes the root and each tab so they reload. Parents without
     * content then show the error item.
     */
    private fun notifyLoadError() {
        loadError = true
        notifyChildrenChanged(ROOT_ID)
        getTabs().forEach { notifyChildrenChanged(it.tab) }
    }

    /**
     * Audio focus, the event bus registration and the manager are released before the session. The
     * manager is released only if it was created.
     */
    override fun onDestroy() {
        super.onDestroy()
        abandonAudioFocus()
        EventBus.getDefault().unregister(this)
        if (isAndroidAutoReady()) {
            BALPlayer.setAndroidAutoAvailable(false)
            androidAutoManager.release()
        }
        this.mediaSession?.release()
    }

    /**
     * Evalúa los cambios de foco del audio.
     * @param focusChange Estado actual del foco.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        // Focus changes are ignored until the manager exists.
        if (!isAndroidAutoReady()) return
        // Losing focus, briefly or for good, pauses playback only if it isn't already paused, and
        // only then is pausedByFocus set.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            if (!androidAutoManager.isPaused()) {
                androidAutoManager.pause()
                pausedByFocus = true
            }
        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN || focusChange == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK) {
            if (pausedByFocus) {
                androidAutoManager.resume()
                pausedByFocus = false
            }
        }
    }

    /**
     * Each player event runs setup again while the manager is missing, then refreshes the root.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    internal fun onPantherPlayerEvent(pantherPlayerEvent: PantherPlayerEvent) {
        // Setup is run again so the manager can be built once the API settings become
        // available; it is skipped once a manager exists.
        if (!isAndroidAutoReady()) initService()
        notifyChildrenChanged(ROOT_ID)
    }

    /**
     * On a song change from the player, the manager switches its current track to the song's id,
     * and the session gets that track's metadata and a playing state. Songs without an id, or ids
     * the manager doesn't know, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetSongEvent(event: SetSongEvent) {
        if (!isAndroidAutoReady()) return
        event.currentSong.id?.let { trackId ->
            val trackListItem = androidAutoManager.updateCurrentTrack(trackId.toInt())
            if (trackListItem != null) {
                updateMetadata(trackListItem)
                updatePlaybackState(BALPlaybackState.PLAY)
            }
        }
    }

    /**
     * Non-song track types get advert metadata and songs get normal metadata. The play or pause
     * state is published either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayerStateEvent(playerStateEvent: PlayerStateEvent) {
        if (isAndroidAutoReady()) androidAutoManager.currentTrack?.let {
            if (playerStateEvent.trackType != TrackListItem.TrackType.SONG) {
                updateAdMetadata(it)
            } else {
                updateMetadata(it)
            }
        }

        if (playerStateEvent.isPlaying) updatePlaybackState(BALPlaybackState.PLAY)
        else updatePlaybackState(BALPlaybackState.PAUSE)
    }

    /**
     * Podcast pause and resume events map directly to PAUSE and PLAY.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    internal fun onPodcastPlayPausedEvent(podcastPlayPausedEvent: PodcastPlayPausedEvent) {
        if (podcastPlayPausedEvent.isPaused) updatePlaybackState(BALPlaybackState.PAUSE)
        else updatePlaybackState(BALPlaybackState.PLAY)
    }

    /**
     * Each duration event saves the current position for the podcast id, whether or not the
     * manager exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    internal fun onPodcastDurationEvent(podcastDurationEvent: PodcastDurationEvent) {
        BALPodcastManager.getInstance()
                .saveProgress(
                        podcastDurationEvent.currentPodcastId,
                        podcastDurationEvent.currentPosition
                )
    }

    // El identificador multimedia codifica en Base64 "id|url|modo|url en directo"
    private fun encodePlaylistId(item: PlayList): String {
        // For example, id 7, URL u, mode m and no live URL give 7|u|m|null before encoding,
        // because a null in a string template becomes the text null.
        val data = "${item.id}|${item.playlist_url}|${item.mode}|${item.live_channel_url}"
        return android.util.Base64.encodeToString(
                data.toByteArray(),
                android.util.Base64.DEFAULT
        )
    }

    /**
     * Uses the same layout as encodePlaylistId, built from the album's fields, so both ids decode
     * through decodePlayListData.
     */
    private fun encodeAlbumId(item: Album): String {
        val data = "${item.id}|${item.playlist_url}|${item.mode}|${item.livechannel_url}"
        return android.util.Base64.encodeToString(
                data.toByteArray(),
                android.util.Base64.DEFAULT
        )
    }

    /**
     * Fields recovered from a media id, in the order the encode functions write them.
     */
    private data class PlayListData(
            val playlistId: Int,
            val playlistUrl: String,
            val mode: String,
            val liveChannelUrl: String
    )

    /**
     * Decodes the Base64 text as UTF-8 and splits it on the bar character. Bad Base64, fewer than
     * four parts or a non-numeric id returns null, and parts after the fourth are ignored.
     */
    private fun decodePlayListData(encodedData: String): PlayListData? {
        return try {
            val decoded =
                    String(
                            android.util.Base64.decode(
                                    encodedData,
                                    android.util.Base64.DEFAULT
                            ),
                            Charsets.UTF_8
                    )
            val parts = decoded.split("|")
            if (parts.size >= 4) {
                PlayListData(parts[0].toInt(), parts[1], parts[2], parts[3])
            } else null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Implementación de reproducción por defecto cuando el comand de voz es genérico. Selecciona
     * automáticamente el primer contenido disponible.
     */
    private fun playDefaultContent() {
        if (!isAndroidAutoReady()) {
            Timber.e("Cannot play default content, AndroidAutoManager not initialized")
            updatePlaybackState(BALPlaybackState.ERROR)
            return
        }

        // Estrategia 1: Si hay contenido reciente, reproducir el primero
        if (androidAutoManager.recentlyPlaylists.isNotEmpty()) {
            val recentlyItem = androidAutoManager.recentlyPlaylists.first()
            Timber.d("Playing recently played: ${recentlyItem.name}")

            // The service is the callback, so the result comes back through
            // onPlaylistDetailSuccess or onPlaylistDetailError. Null URL, mode and live URL are
            // passed as empty strings.
            androidAutoManager.launchPlaylistDetail(
                    playlistId = recentlyItem.id,
                    playlistUrl = recentlyItem.playlist_url ?: "",
                    playlistMode = recentlyItem.mode ?: "",
                    playlistLiveUrl = recentlyItem.livechannel_url ?: "",
                    callback = this
            )
            return
        }

        // Estrategia 2: Si hay lives disponibles, reproducir el primero
        if (androidAutoManager.lives.isNotEmpty()) {
            val liveItem = androidAutoManager.lives.first()
            Timber.d("Playing first livestream: ${liveItem.name}")

            // Here live_channel_url is passed as it is, without the empty-string default used in
            // the other strategies.
            androidAutoManager.launchPlaylistDetail(
                    playlistId = liveItem.id,
                    playlistUrl = liveItem.playlist_url ?: "",
                    playlistMode = liveItem.mode ?: "",
                    playlistLiveUrl = liveItem.live_channel_url,
                    callback = this
            )
            return
        }

        // Estrategia 3: Si hay playlists disponibles, reproducir la primera
        if (androidAutoManager.playlists.isNotEmpty()) {
            val playlistItem = androidAutoManager.playlists.first()
            Timber.d("Playing first playlist: ${playlistItem.name}")

            androidAutoManager.launchPlaylistDetail(
                    playlistId = playlistItem.id,
                    playlistUrl = playlistItem.playlist_url ?: "",
                    playlistMode = playlistItem.mode ?: "",
                    playlistLiveUrl = playlistItem.live_channel_url ?: "",
                    callback = this
            )
            return
        }

        // Estrategia 4: Si hay contenido general, reproducir el primero
        if (androidAutoManager.allContent.isNotEmpty()) {
            val contentItem = androidAutoManager.allContent.first()
            Timber.d("Playing first available content: ${contentItem.name}")

            androidAutoManager.launchPlaylistDetail(
                    playlistId = contentItem.id,
                    playlistUrl = contentItem.playlist_url ?: "",
                    playlistMode = contentItem.mode ?: "",
                    playlistLiveUrl = contentItem.live_channel_url ?: "",
                    callback = this
            )
            return
        }

        // Si no hay contenido disponible, reportar error
        Timber.w("No content available to play")
        // When every list is empty, the request ends in an error state.
        updatePlaybackState(BALPlaybackState.ERROR)
    }

    /**
     * Detecta si un comando de voz es genérico y debe disparar reproducción por defecto.
     * @param query El texto del comando de voz.
     * @return true si el comando es genérico, false si es una búsqueda específica.
     */
    private fun isVoiceCommandGeneric(query: String): Boolean {
        // For example, "play music" splits into two words that include play and music, so it is
        // generic. "play jazz by the band" has five words, so it goes to search even though it
        // contains play.
        val genericCommands = listOf(
            "audio", "music", "song", "play", "start", "begin",
            "radio", "stream", "media", "sound"
        )

        // Only the ends are trimmed. Repeated inner spaces produce empty words that still count
        // toward the three-word limit.
        val normalizedQuery = query.lowercase().trim()

        // Si el comando contiene alguna palabra genérica y es corto, es genérico
        return genericCommands.any { generic ->
            normalizedQuery.split(" ").contains(generic)
        } && normalizedQuery.split(" ").size <= 3 // Máximo 3 palabras para considerarlo genérico
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveStreamTrackEvent(liveStreamTrackEvent: LiveStreamTrackEvent) {
        // Events for a channel other than the current playlist are ignored.
        if (!isAndroidAutoReady() || androidAutoManager.currentPlaylistID != liveStreamTrackEvent.albumId) return

        val data = liveStreamTrackEvent.liveTrackResponse.data
        if (data.isNullOrEmpty()) return

        // Only the first music entry of the first data item is used. Metadata is republished only
        // when its title differs from the current track's, so repeats of the same song leave the
        // session metadata as it is.
        data[0]?.metadata?.music?.firstOrNull()?.let { track ->
            if (androidAutoManager.currentTrack?.title != track.title) {
                androidAutoManager.updateLivestreamMetadata(track)?.let { updateMetadata(it) }
            }
        }
    }

    companion object {
        /**
         * Root id given to clients once the manager exists. onLoadChildren answers it with tabs,
         * an error item or a loading item.
         */
        const val ROOT_ID = "BALBrowserServiceRootID"
        /**
         * Root id given to clients that connect before the manager exists. Its only child is the
         * error item.
         */
        const val ERROR = "BALBrowserErrorID"
        /**
         * Extras keys that carry the playlist fields on every playable item.
         */
        private const val playlistIdKey = "extra_playlist_id"
        private const val playlistUrlKey = "extra_playlist_url"
        private const val playlistModeKey = "extra_playlist_mode"
        private const val playlistLiveUrlKey = "extra_playlist_live_url"
        /**
         * Upper bound that the section builders check with <= while adding items.
         */
        private const val maxItems = 350
    }
}
