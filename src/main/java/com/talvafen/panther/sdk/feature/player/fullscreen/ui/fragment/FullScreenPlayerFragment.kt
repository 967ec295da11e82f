/*
 * Base fullscreen player screen that mirrors the player service's playback state onto a seek bar,
 * a play button, a track pager and an album header, and sends user seeks back to the service.
 * configureView is the entry point: it registers with EventBus and the service's listener list,
 * gets view models scoped to the activity, lays out the views, and then either opens an ad screen
 * or calls loadSongs, which subclasses extend. Progress and duration live both in local fields and
 * in PlayerViewModel, and seek analytics depend on the seek bar's start, change and stop callbacks
 * arriving in that order. currentAlbum must be assigned before configureView runs, or the screen
 * closes itself, and onDestroy undoes the registrations.
 */
package com.talvafen.panther.sdk.feature.player.fullscreen.ui.fragment

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.renderscript.RenderScript
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.talvafen.analytics.sdk.BALAnalytics
import com.talvafen.commons.api.pojo.response.playlistdetail.DetailResponse
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.commons.db.Album
import com.talvafen.commons.extensions.memoryTreatment
import com.talvafen.commons.extensions.roundSmallCover
import com.talvafen.commons.extensions.setSafeOnClickListener
import com.talvafen.commons.utils.BALDensityUtils
import com.talvafen.commons.utils.BALDeviceUtils
import com.talvafen.commons.utils.BALLinkUtils
import com.talvafen.commons.utils.BALSnackBarUtils
import com.talvafen.commons.utils.BALTextUtils
import com.talvafen.commons.utils.BlurUtils
import com.talvafen.panther.sdk.analytics.entities.AnalyticsGenericModel
import com.talvafen.panther.sdk.analytics.entities.AnalyticsPlaylistModel
import com.talvafen.panther.sdk.analytics.entities.AnalyticsTrackModel
import com.talvafen.panther.sdk.analytics.entities.buildAudioType
import com.talvafen.panther.sdk.commons.ui.fragment.BALSlidingFragment
import com.talvafen.panther.sdk.commons.utils.BALNavigatorUtils
import com.talvafen.panther.sdk.data.timeline.TimelineDataStore
import com.talvafen.panther.sdk.databinding.FragmentFullScreenPlayerBinding
import com.talvafen.panther.sdk.feature.ads.BALAdStatus
import com.talvafen.panther.sdk.feature.ads.SetAdEvent
import com.talvafen.panther.sdk.feature.ads.legacy.obleno.OblenoFullScreenPlayerFragment
import com.talvafen.panther.sdk.feature.ads.legacy.pelrorio.PelrorioFullScreenPlayerFragment
import com.talvafen.panther.sdk.feature.connecteddevices.ConnectedDevicesFragment
import com.talvafen.panther.sdk.feature.favorites.FavoriteAddedEvent
import com.talvafen.panther.sdk.feature.favorites.FavoriteRemovedEvent
import com.talvafen.panther.sdk.feature.player.BALPlayerEvents
import com.talvafen.panther.sdk.feature.player.fullscreen.adapter.TracksFullScreenPlayerAdapter
import com.talvafen.panther.sdk.feature.player.fullscreen.ui.viewmodel.PlayerViewModel
import com.talvafen.panther.sdk.feature.player.manager.BALPlayerManager
import com.talvafen.panther.sdk.feature.sleeptimer.fragment.SleepTimerFragment
import com.talvafen.panther.sdk.feature.sleeptimer.manager.SleepTimerEvent
import com.talvafen.panther.sdk.feature.sleeptimer.manager.SleepTimerManager
import com.talvafen.panther.sdk.managers.downloader.BALExoDownloadManager
import com.talvafen.panther.sdk.ui.fragment.FragmentNavigator
import com.talvafen.panther.sdk.ui.fragment.homefragment.PlayListVM
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber
import com.talvafen.panther.sdk.ui.playerView.PlayerServiceEvents
import com.talvafen.commons.R

/**
 * Subclasses must supply the share, play and favorite handlers, and they can change the pager
 * setup, the list circularity, the page selection handling and the loading. The class receives
 * both service playback callbacks and seek bar callbacks.
 */
abstract class FullScreenPlayerFragment : BALSlidingFragment(), PlayerServiceEvents,
    SeekBar.OnSeekBarChangeListener {
    protected lateinit var binding: FragmentFullScreenPlayerBinding
    /**
     * Must be set before configureView runs; isAlbumInitialized is the guard used there.
     */
    lateinit var currentAlbum: Album
    /**
     * Never assigned in this class; isTrackInitialized guards every use that runs on user input
     * (sleep timer, back, swipe-to-close, analytics).
     */
    protected lateinit var currentTrack: TrackListItem
    var isHighlightSection: Boolean = false
    var forcePlay: Boolean = false
    /**
     * Wait before a pager page selection is handled.
     */
    var loadingViewDelay = 200L
    /**
     * Holds entries carrying only an id when they come from the favorites download, plus whole
     * tracks added by FavoriteAddedEvent.
     */
    var favoritesList = ArrayList<TrackListItem>()
    var detailResponse: DetailResponse? = null
    var tracksListAdapter: TracksFullScreenPlayerAdapter? = null
    private lateinit var renderScript: RenderScript
    private var currentDuration = 0L
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch. While it is set, service progress
     * does not move the bar, and user changes only signal the start of a seek.
     */
    private var trackingTouch = false
    protected lateinit var playerViewModel: PlayerViewModel
    protected lateinit var playlistVM: PlayListVM
    /**
     * Null until the first onProgressChanged; onStopTrackingTouch does nothing while it is null.
     */
    private var progressFromUser: Boolean? = null

    /**
     * Raw pixel y values of the last touch down and up, consumed by handleSwipeRelease.
     */
    private var touchStartY = 0f
    private var touchEndY = 0f
    /**
     * Progress snapshots taken at drag start and end, used to size and direct the seek analytics
     * event.
     */
    private var progressAtTouchStart = 0f
    private var progressAtTouchEnd = 0f

    /**
     * Gate for pager selections. It starts false, so the first selection is not reported; it only
     * opens 500 ms after a selection's delayed handler has run.
     */
    var isPagerLoaded = false
    /**
     * Stays -1 until a page is selected; it is only written in this class.
     */
    private var selectedPageIndex = -1

    /**
     * Goes through setProgress so the bar is left alone while the user is dragging it.
     */
    override fun onTrackProgress(progress: Int) {
        setProgress(progress)
    }

    /**
     * The seek bar range becomes 0..dur; toInt keeps only the low 32 bits if dur exceeds Int
     * range. setMin exists only from API 26, and earlier versions keep the default minimum of 0.
     */
    override fun onTrackDuration(dur: Long) {
        currentDuration = dur
        playerViewModel.setCurrentDuration(dur)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.sbProgress.setMin(0)
        }
        binding.sbProgress.setMax(dur.toInt())
    }

    override fun onPauseStatusChanged(adapterTag: Int, status: Boolean) {
        // The service reports paused, so the flag is inverted to get playing.
        onPlayPlayer(!status)
    }

    override fun onCastPlayerStart() {

    }

    override fun onCastPlayerStop() {

    }

    override fun onNewTrackPlayed(index: Int, trackPositionRequested: Int) {

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Unlike onTrackDuration, this leaves the seek bar's max unchanged.
     */
    fun updateDuration(newDuration: Long) {
        currentDuration = newDuration
        playerViewModel.setCurrentDuration(newDuration)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates against the base class's containerGroup rather than the container argument,
        // without attaching, because the fragment framework attaches the returned root.
        binding = FragmentFullScreenPlayerBinding.inflate(layoutInflater, containerGroup, false)
        return binding.root
    }

    override fun configureView() {
        super.configureView()

        // Register Event bus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Register Service events
        pantherPlayerService()?.addServiceEventListener(this)

        // Set listeners
        binding.sbProgress.setOnSeekBarChangeListener(this)

        // Both view models are scoped to the activity, so progress, duration and album state are
        // shared with other fragments in the same activity.
        playlistVM = ViewModelProvider(requireActivity()).get(PlayListVM::class.java)
        playerViewModel = ViewModelProvider(requireActivity()).get(PlayerViewModel::class.java)
        playerViewModel.setDeviceConnected(isDeviceConnected())
        // Each ad-finished event is consumed once; a true value reloads the list only if no detail
        // has been loaded yet.
        playerViewModel.isAdFinished().observe(this) { vmEvent ->
            vmEvent?.getContentIfNotHandled()?.let { needToSkipToNext ->
                if (needToSkipToNext) {
                    reloadSongsIfMissing()
                }
            }
        }

        // Used by loadSongCover for the blur and released in onDestroy.
        renderScript = RenderScript.create(context)

        // Without an album the screen closes itself and none of the setup below runs.
        if (!isAlbumInitialized()) {
            activity?.onBackPressed()
        } else {
            currentAlbumId = currentAlbum.id

            // True only when the service is on this same album and the album is not outdated. For
            // example, service album 12 and screen album 12 give true, and service album 7 gives
            // false.
            isPlaying = pantherPlayerService()?.currentAlbumId() == currentAlbumId &&
                !currentAlbum.outdated

            // Queries favorites for the view model's current album, which can differ from
            // currentAlbum. Each emission appends ids to the list without removing duplicates.
            playerViewModel.downloadFavoritesTrack(playerViewModel.currentAlbum()?.id)
                .observe(this) { response ->
                    // Favorites only carry the track ids
                    val favoriteTracks = ArrayList<TrackListItem>()
                    for (trackId in response.trackId!!) {
                        favoriteTracks.add(TrackListItem(id = trackId.toInt()))
                    }
                    favoritesList.addAll(favoriteTracks)
                }

            // Margins are adjusted before the container is made visible so it does not show at the
            // wrong position first.
            adjustAlbumTopMargin()
            adjustBottomViews()

            binding.fullScreenContainer.visibility = View.VISIBLE

            buildClicks()
            buildTracksListPager()
            setupAlbumInfo()

            updateSleepTimerIcon(
                SleepTimerManager.instance(requireContext())
                    .isSleepTimerActivated(),
            )

            // The ad screen takes over only when the view model is on this album and the service
            // is playing a non-song track; otherwise the normal track list loads.
            if (playerViewModel.currentAlbum()?.id == currentAlbumId && isAdPlaying()) {
                launchAdFullScreen(pantherPlayerService()?.currentTrackType())
            } else {
                loadSongs()
            }
        }
    }

    /**
     * Launches the dedicated fullscreen player fragment for an active ad track. Safe to call
     * from any coroutine context — internally hops back to the Main thread to touch FragmentManager.
     * No-op if the activity is no longer alive, or if the target ad fragment is already on screen.
     */
    fun launchAdFullScreen(adType: TrackListItem.TrackType?) = GlobalScope.launch(Dispatchers.Main.immediate) {
        // Ends quietly when the fragment is no longer attached to an activity.
        val activity = activity ?: return@launch
        // The tag lookup keeps a second ad fragment from being stacked when both configureView and
        // a LOADED SetAdEvent fire.
        if (activity.supportFragmentManager.findFragmentByTag(BaseAdFullScreenFragment::class.simpleName) != null) return@launch

        // Only the two ad track types map to a fragment; any other type ends the coroutine.
        val fragment = when (adType) {
            TrackListItem.TrackType.OBLENO -> OblenoFullScreenPlayerFragment()
            TrackListItem.TrackType.PELRORIO -> PelrorioFullScreenPlayerFragment()
            else -> null
        } ?: return@launch

        fragment.album = currentAlbum
        BALNavigatorUtils.addAdsFragment(activity, fragment)
    }

    /**
     * True when [pantherPlayerService] is currently playing an ad (obleno/pelrorio),
     * independent of which album the service is working on.
     */
    fun isAdPlaying(): Boolean {
        val service = pantherPlayerService() ?: return false
        // Any track type other than SONG counts as an ad.
        return service.currentTrackType() != TrackListItem.TrackType.SONG
    }

    /**
     * Set the onclick listeners for the buttons
     */
    open fun buildClicks() {
        // Records where a vertical gesture starts and ends for swipe-to-close. Returning false
        // lets child views and other listeners still receive the events.
        requireView().setOnTouchListener { view, event ->
            if (event?.action == MotionEvent.ACTION_DOWN) {
                touchStartY = event.y
            } else if (event?.action == MotionEvent.ACTION_UP) {
                touchEndY = event.y
                handleSwipeRelease()
            }

            // Called on every event, not just on release.
            view.performClick()

            false // Return false to allow other listeners to also process the event
        }

        binding.imgDown.setOnClickListener { activity?.onBackPressed() }
        // Closes the player first, then opens the album's detail screen on the same activity.
        binding.lytAlbum.setOnClickListener {
            activity?.onBackPressed()
            FragmentNavigator.openDetailScreen(getActivity(), currentAlbum)
        }
        binding.shareBtn.setSafeOnClickListener {
            onShareBtnClicked()
        }
        binding.playBtn.setOnClickListener {
            onPlayBtnClicked()
        }
        binding.imgFavorites.setOnClickListener {
            onFavoriteClicked()
        }

        binding.connectedDevicesBtn.setSafeOnClickListener {
            // From Android 12 the BLUETOOTH_CONNECT permission is requested first, and the
            // launcher's callback opens the sheet. On older versions the sheet opens at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                permissionLauncher.launch(Manifest.permission.BLUETOOTH_CONNECT)
            } else {
                BALNavigatorUtils.showBottomSheetDialog(requireActivity(), ConnectedDevicesFragment())
                trackConnectedDevicesOpen()
            }
        }

        binding.sleepTimerBtn.setSafeOnClickListener {
            // Taps are ignored until a track is loaded, since the timer fragment needs it.
            if (isTrackInitialized()) {
                val sleepTimerFragment = SleepTimerFragment()
                sleepTimerFragment.setCurrentTrack(currentTrack)
                BALNavigatorUtils.showBottomSheetDialog(
                    requireActivity(),
                    sleepTimerFragment,
                )
            }
        }
    }

    abstract fun onShareBtnClicked()

    abstract fun onPlayBtnClicked()

    abstract fun onFavoriteClicked()

    open fun buildTracksListPager() {
        // The adapter's callback finds the tapped article by id in detailResponse and opens its
        // external link. Nothing happens if the detail is missing, no article matches, or the link
        // is empty.
        tracksListAdapter = TracksFullScreenPlayerAdapter(requireContext(), mutableListOf()) { articleId ->
            detailResponse?.articles?.firstOrNull {
                it.id == articleId
            }?.external_link?.let { externalLink ->
                if (externalLink.isNotEmpty()) {
                    BALLinkUtils.openExternalLink(requireActivity(), externalLink)
                }
            }
        }
        tracksListAdapter?.setCircular(isCircularList())

        // Keeps three pages bound on each side of the current one, so neighbouring tracks are
        // ready when swiped.
        this.binding.tracksListPager.offscreenPageLimit = 3
        this.binding.tracksListPager.adapter = tracksListAdapter
        this.binding.tracksListPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // Handler() uses the looper of the calling thread, here the main thread where
                // ViewPager2 delivers callbacks.
                Handler()
                    .postDelayed(
                        {
                            // A selection is reported only when the gate is open; reporting then
                            // locks swiping and closes the gate. For example, with
                            // loadingViewDelay 200, a swipe at t=0 is handled at t=200 and input
                            // reopens at t=700, and selections in between are dropped.
                            if (isPagerLoaded) {
                                onTracksListPageSelected(position)
                                binding.tracksListPager.setUserInputEnabled(false)
                                isPagerLoaded = false
                            }

                            // Runs after every selection, reported or not, so the gate always
                            // reopens 500 ms later.
                            Handler().postDelayed(
                                {
                                    isPagerLoaded = true
                                    this@FullScreenPlayerFragment.binding.tracksListPager.setUserInputEnabled(
                                        true,
                                    )
                                },
                                500L,
                            )
                        },
                        loadingViewDelay,
                    )
            }
        })

        // Handle touches on pager
        binding.tracksListPager.getChildAt(0).setOnTouchListener(
            PagerTouchListener(this@FullScreenPlayerFragment, binding.tracksListPager.context),
        )
    }

    /**
     * Passed to the adapter when the pager is built.
     */
    open fun isCircularList(): Boolean = false

    /**
     * Empty default hook for subclasses.
     */
    open fun onListLeftSwiped() {
    }

    /**
     * Empty default hook for subclasses.
     */
    open fun onListItemClicked() {
    }

    /**
     * Empty default hook for subclasses.
     */
    open fun onListRightSwiped() {
    }

    /**
     * @return true when a track is loaded or an ad is playing
     */
    override fun canExecuteOnBackPressed(): Boolean {
        // Back is handled only once a track is loaded or while an ad is playing.
        return isTrackInitialized() || isAdPlaying()
    }

    /**
     * Change title to empty string
     */
    override fun toolbarTitle(): String {
        return ""
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // Stored for every change, whether it comes from the service, from code or from the user.
        playerViewModel.setCurrentProgress(progress)

        progressFromUser = fromUser

        // User changes without a drag, such as key presses, seek the service immediately. During a
        // drag the service is only told that a seek has started, and the real seek waits for
        // onStopTrackingTouch.
        if (fromUser && !trackingTouch) {
            pantherPlayerService()?.onProgressChanged(progress)
        }

        if (fromUser && trackingTouch) {
            pantherPlayerService()?.onProgressChangedStarted()
        }

        binding.txtTrackPlayed.text = BALTextUtils.textTimeTrack(progress)
        // Remaining time is the stored duration minus progress; for example 180000 - 60000 gives
        // 120000 before formatting.
        binding.txtTrackRemaining.text = BALTextUtils.textTimeTrack(
            playerViewModel.getCurrentDuration().toInt() - progress,
        )
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        trackingTouch = true
        // Reads the view model's progress before the drag changes it.
        progressAtTouchStart = playerViewModel.getCurrentProgress().toFloat()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        trackingTouch = false

        progressFromUser?.let {
            // A negative stored progress means no valid position, so nothing is seeked or tracked.
            // If the last change did not come from the user, the service is not seeked but the
            // event is still logged.
            if (playerViewModel.getCurrentProgress() > -1) {
                if (it) {
                    pantherPlayerService()?.onProgressChanged(playerViewModel.getCurrentProgress())
                }

                progressAtTouchEnd = playerViewModel.getCurrentProgress().toFloat()
                trackSeekEvent()
            }
        }
    }

    fun trackSeekEvent() {
        val event: String
        // The event size is the share of the track moved. For example, start 30000, end 90000 and
        // duration 180000 give diff 60000 and elapsed 0.333, a forward seek. A diff of 0 is
        // reported as backward.
        val diff = progressAtTouchEnd - progressAtTouchStart

        val elapsed = abs(diff) / currentTrack.duration

        if (diff > 0) {
            event = "bal.player.seek_forward"
        } else {
            event = "bal.player.seek_backward"
        }

        // Snapshots are reset before the async send; the coroutine only captures elapsed and
        // currentTrack.
        progressAtTouchStart = 0f
        progressAtTouchEnd = 0f

        GlobalScope.launch(Dispatchers.IO) {
            // Skipped if the fragment has lost its context by the time the IO coroutine runs.
            context?.let {
                val playerType = BALPlayerManager.getInstance().getPlayerType()
                val playerService = BALPlayerManager.getInstance().getPantherPlayerService()
                val audioManager = playerService?.androidAudioManager
                val volumeLevel = BALDeviceUtils.volumeLevel(audioManager)
                val audioType = buildAudioType(currentTrack.hls_manifest_url)
                val playerEvent =
                    BALPlayerEvents.buildPlayerEvent(
                        currentTrack,
                        context,
                        playerType,
                        volumeLevel,
                        audioType,
                        elapsed,
                        false,
                    )
                BALAnalytics.getInstance().track(event, playerEvent)
            }
        }
    }

    fun trackConnectedDevicesOpen() {
        // Nothing is tracked before a track is loaded. The track type is always reported as song
        // here.
        if (!isTrackInitialized()) return
        val playlist =
            AnalyticsPlaylistModel(
                currentAlbum.id,
                currentAlbum.name,
                currentAlbum.mode,
            )

        val analyticsTrackModel =
            AnalyticsTrackModel(
                currentTrack.id,
                currentTrack.title,
                "song",
            )

        val eventData =
            AnalyticsGenericModel(
                playlist = playlist,
                track = analyticsTrackModel,
            )

        BALAnalytics.getInstance().track("bal.connected_devices.open", eventData)
    }

    fun setProgress(progress: Int) {
        // Negative progress is stored but never pushed to the bar, and the bar is left alone
        // during a drag. The animated setProgress exists only from API 24.
        playerViewModel.setCurrentProgress(progress)

        if (progress >= 0 && !trackingTouch) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.sbProgress.setProgress(progress, true)
            } else {
                binding.sbProgress.setProgress(progress)
            }
        }
    }

    /**
     * Reassigned in configureView and in every onPlayPlayer call.
     */
    var isPlaying = true
    /**
     * Holds -1 until configureView copies the album id.
     */
    var currentAlbumId = -1

    /**
     * Registered while the fragment is constructed, as the Activity Result API requires
     * registration before the fragment starts. Granted sets up Bluetooth status, denied falls back
     * to the phone player, and the sheet opens in both cases.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                BALPlayerManager.getInstance().setupBluetoothStatus()
            } else {
                BALPlayerManager.getInstance().setPhonePlayer()
            }

            BALNavigatorUtils.showBottomSheetDialog(requireActivity(), ConnectedDevicesFragment())
            trackConnectedDevicesOpen()
        }

    /**
     * Update UI commutating that the player is playing or not
     *
     * @param play
     */
    fun onPlayPlayer(play: Boolean) {
        if (play) {
            // Livestream albums use a separate playing state on the button.
            if (currentAlbum.isLivestream) {
                binding.playBtn.playLivestream()
            } else {
                binding.playBtn.play()
            }
        } else {
            binding.playBtn.pause()
        }
        isPlaying = play
    }

    /**
     * Show track duration
     */
    fun showTimesInfo() {
        binding.txtTrackRemaining.visibility = View.VISIBLE
        binding.txtTrackPlayed.visibility = View.VISIBLE

        // Re-applies duration and progress stored in the shared view model, so a newly built view
        // shows the same position.
        onTrackDuration(playerViewModel.getCurrentDuration())
        setProgress(playerViewModel.getCurrentProgress())
    }

    /**
     * The album target info
     */
    fun setupAlbumInfo() {
        binding.lytAlbum.visibility = View.VISIBLE
        binding.txtAlbumName.text = currentAlbum.name_display

        // Loads the album cover with the app's memory and small-cover rounding extensions.
        Glide.with(requireContext())
            .load(currentAlbum.og_image_url)
            .memoryTreatment()
            .roundSmallCover()
            .into(binding.imgAlbum)
    }

    /**
     * Show the minicommands container
     */
    fun showCommandsContainer() {
        binding.commandsContainer.visibility = View.VISIBLE
    }

    /**
     * Show the favorite icon
     */
    fun showFavoriteIcon() {
        binding.imgFavorites.visibility = View.VISIBLE
    }

    fun showListLoader() {
        binding.listLoader.show()
        // INVISIBLE rather than GONE keeps the pager's layout space while loading.
        binding.tracksListPager.visibility = View.INVISIBLE
    }

    fun hideListLoader() {
        // After a 100 ms pause on the main thread it also shows the remove-ads banner, which
        // hideListLoaderWithoutDelay does not.
        GlobalScope.launch(Dispatchers.Main) {
            delay(100L)

            binding.listLoader.hide()
            binding.lytRemoveAds.showRemoveAdsBanner()
            binding.tracksListPager.visibility = View.VISIBLE
        }
    }

    fun hideListLoaderWithoutDelay() {
        binding.listLoader.hide()
        binding.tracksListPager.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        // Undoes the registrations made in configureView.
        super.onDestroy()

        // Unregister Event bus
        EventBus.getDefault().unregister(this)

        // Unregister Service events
        pantherPlayerService()?.removeServiceEventListener(this)

        // configureView may have closed the screen early or never run, so renderScript is released
        // only if it was created.
        if (::renderScript.isInitialized) {
            renderScript.finish()
        }
    }

    fun adjustAlbumTopMargin() {
        // Adjust album margin top according to status bar height
        val statusBarHeight = BALDeviceUtils.statusBarHeight(requireActivity())

        val layoutParams = binding.lytAlbum.layoutParams as ConstraintLayout.LayoutParams
        // Adds the status bar height on top of the existing margin, so each call pushes the header
        // further down.
        layoutParams.setMargins(
            layoutParams.leftMargin,
            layoutParams.topMargin + statusBarHeight,
            layoutParams.rightMargin,
            layoutParams.bottomMargin,
        )
        binding.lytAlbum.layoutParams = layoutParams
    }

    fun adjustBottomViews() {
        val deviceHeight = BALDeviceUtils.screenHeight(requireActivity())

        val statusBarHeight = BALDeviceUtils.statusBarHeight(requireActivity())

        val layoutParams = binding.bottomViews.layoutParams as ConstraintLayout.LayoutParams
        // Places the bottom views just below the visible area: top margin = screen height minus
        // status bar height, for example 2400 - 80 = 2320 px.
        layoutParams.setMargins(
            0, // left
            deviceHeight - statusBarHeight, // top
            0, // right
            0, // bottom
        )
        binding.bottomViews.visibility = View.VISIBLE
    }

    fun loadSongCover(coverUrl: String?) {
        // Loads and blurs the cover into imgBlur using this fragment's RenderScript, then reveals
        // it.
        BlurUtils.loadSongCover(
            coverUrl,
            requireContext(),
            imgBlur = binding.imgBlur,
            rs = renderScript,
        )
        showBlurBackgroundDelayed()
    }

    /**
     * Hides the loader, shows paused, tells the user with a toast and closes the screen.
     * Subclasses may extend this.
     */
    open fun onLoadFailed() {
        hideListLoader()

        onPlayPlayer(false)
        Toast.makeText(context, getString(R.string.somethingWentWrong), Toast.LENGTH_SHORT).show()
        activity?.onBackPressed()
    }

    open fun loadSongs() {
        // The base version only shows the loader after 50 ms; subclasses add the actual loading.
        GlobalScope.launch(Dispatchers.Main) {
            delay(50L)

            showListLoader()
        }
    }

    open fun onTracksListPageSelected(position: Int) {
        // The base version only records the index.
        selectedPageIndex = position
    }

    fun handleSwipeRelease() {
        // Close the player when the user swiped down by more than 50dp
        val currentYPx = binding.scrollView.y
        // Swipe-to-close works only while the scroll view is at its top and a touch start was
        // recorded.
        if (currentYPx == 0f) {
            if (touchStartY > 0) {
                val touchStartYDp = BALDensityUtils.pxToDp(touchStartY)
                val touchEndYDp = BALDensityUtils.pxToDp(touchEndY)

                // Closes when the finger ended more than 50 dp lower than it started. For example,
                // 100 dp to 160 dp passes (160 - 50 > 100), while 100 dp to 140 dp does not.
                if (touchEndYDp - 50f > touchStartYDp && isTrackInitialized()) {
                    activity?.onBackPressed()
                }

                // Reset so a later release without a new down is not counted again.
                touchStartY = 0f
                touchEndY = 0f
            }
        }
    }

    fun showBlurBackgroundDelayed() {
        // Only an INVISIBLE blur is revealed, after 800 ms; GONE or already visible views stay as
        // they are.
        if (binding.imgBlur.visibility == View.INVISIBLE) {
            GlobalScope.launch(Dispatchers.IO) {
                delay(800L)
                GlobalScope.launch(Dispatchers.Main.immediate) {
                    binding.imgBlur.visibility = View.VISIBLE
                }
            }
        }
    }

    fun loadSections() {
        // Null or empty sections leave the container untouched.
        currentTrack.sections?.let { sections ->

            if (sections.isNotEmpty()) {
                binding.sectionContainer.visibility = View.VISIBLE

                // Try to get timeline from state manager
                val baseTimeline = TimelineDataStore.currentTimeline
                // Without a shared timeline the section view is hidden and setup is skipped.
                if (baseTimeline == null) {
                    Timber.w("FullScreenPlayerFragment: Timeline not available, skipping section setup")
                    binding.sectionContainer.visibility = View.GONE
                    return
                }

                // Create timeline copy with track-specific data
                val timelineCopy = baseTimeline.copy()
                timelineCopy.detailPersons = currentTrack.persons
                timelineCopy.articles = detailResponse?.articles

                binding.sectionContainer.setup(requireActivity(), sections, timelineCopy)
            }
        }
    }

    /**
     * Updates the UI for favorite status
     */
    fun updateFavoritesStatus(favorite: Boolean) {
        if (favorite) {
            binding.imgFavorites.select()
        } else {
            binding.imgFavorites.deselect()
        }
    }

    fun reloadSongsIfMissing() {
        // Reload the tracks if the detail hasn't been loaded yet
        if (this.detailResponse == null) {
            loadSongs()
        }
    }

    /**
     * Asks for the Bluetooth connect permission.
     */
    @RequiresApi(Build.VERSION_CODES.S)
    fun requestBluetoothPermission() {
        permissionLauncher.launch(Manifest.permission.BLUETOOTH_CONNECT)
    }

    fun updateSleepTimerIcon(enabled: Boolean) {
        if (enabled) {
            binding.sleepTimerBtn.setImageResource(com.talvafen.panther.sdk.R.drawable.ic_sleep_timer_selected)
        } else {
            binding.sleepTimerBtn.setImageResource(com.talvafen.panther.sdk.R.drawable.ic_sleep_timer)
        }
    }

    /**
     * Make sure the loading view is hidden as soon as any type of error is detected.
     */
    fun setupErrorBehavior() {
        // Every error emission closes the screen through onLoadFailed; the observer is tied to the
        // view's lifecycle.
        playerViewModel.getError()
            .observe(viewLifecycleOwner) { onLoadFailed() }
    }

    fun isAlbumInitialized() = this::currentAlbum.isInitialized

    fun isAvailableOffline(): Boolean {
        // A detached fragment reports false. Otherwise currentAlbum must already be set.
        if (context == null) {
            return false
        }
        return BALExoDownloadManager.instance(requireContext()).hasAlbumStored(currentAlbum.id)
    }

    fun isTrackInitialized() = this::currentTrack.isInitialized

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSleepTimerEvent(event: SleepTimerEvent) {
        // When enabled, {x} in the text is replaced with the timer minutes from the event.
        BALSnackBarUtils.show(
            activity = requireActivity(),
            text =
            if (event.enabled) {
                getString(
                    R.string.sleep_timer_set_min,
                ).replace("{x}", event.time.toString())
            } else {
                getString(
                    R.string.timerDisabledBanner,
                )
            },
        )

        updateSleepTimerIcon(event.enabled)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFavoriteAddedEvent(event: FavoriteAddedEvent) {
        // Appends without a duplicate check and marks the icon selected whatever track the event
        // names.
        favoritesList.add(event.track)
        updateFavoritesStatus(true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFavoriteRemovedEvent(event: FavoriteRemovedEvent) {
        // Removes every entry with that id, which also clears id-only entries from the favorites
        // download.
        favoritesList.removeAll { item -> item.id == event.track.id }
        updateFavoritesStatus(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetAdEvent(event: SetAdEvent) {
        // Only LOADED opens the ad screen; all other statuses are ignored.
        when (event.adStatus) {
            BALAdStatus.LOADED -> { launchAdFullScreen(event.adType) }
            else -> { }
        }
    }

    fun getCurrentDuration(): Long {
        // Reads the view model, not the local currentDuration field.
        return playerViewModel.getCurrentDuration()
    }
}
