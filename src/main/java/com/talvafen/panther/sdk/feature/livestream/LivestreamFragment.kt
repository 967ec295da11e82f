/*
 * Shows one livestream album: its header (cover, titles, sponsor), an optional selector for
 * switching between channels of an audio group, a "now playing" card and detail sections built
 * from the album's detail response. configureView reads the album from the arguments and registers
 * for EventBus events, then loadAudioGroups may swap in a channel saved in shared preferences
 * before reloadLivestream binds the header and asks the activity-scoped PlayListDetailVM for the
 * detail. Each detail response feeds setupSections and loadLiveShow, and the show LiveData writes
 * title and cover back into currentAlbum and rebinds the header. Channel picks arrive as
 * AudioLiveStreamEvent and reload with autoPlay, while PlayerStateEvent keeps the play button in
 * step with the player. Livestream metadata tracking runs between onResume and onPause.
 */
package com.talvafen.panther.sdk.feature.livestream

import android.graphics.Bitmap
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.talvafen.analytics.sdk.BALAnalytics
import com.talvafen.commons.api.endpoint.BALEndPoints
import com.talvafen.commons.api.pojo.response.playlistdetail.DetailResponse
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.commons.db.Album
import com.talvafen.commons.extensions.fadeIn
import com.talvafen.commons.extensions.fallbackImageByTheme
import com.talvafen.commons.extensions.fast
import com.talvafen.commons.extensions.playlistCover
import com.talvafen.commons.extensions.roundSmallCover
import com.talvafen.commons.extensions.shimmerPlaceHolder
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.others.VMEvent
import com.talvafen.commons.utils.BALImageUtils
import com.talvafen.panther.sdk.analytics.entities.AnalyticsGenericModel
import com.talvafen.panther.sdk.analytics.entities.AnalyticsPlaylistModel
import com.talvafen.panther.sdk.commons.events.CarouselStateEvent
import com.talvafen.panther.sdk.commons.utils.BALNavigatorUtils
import com.talvafen.panther.sdk.commons.utils.DeeplinkShareUtils
import com.talvafen.panther.sdk.data.timeline.TimelineDataStore
import com.talvafen.panther.sdk.databinding.FragmentLivestreamBinding
import com.talvafen.panther.sdk.databinding.ItemLivestreamBinding
import com.talvafen.panther.sdk.databinding.LayoutLivestreamHistoryBinding
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.extensions.safeNavigate
import com.talvafen.panther.sdk.extensions.visible
import com.talvafen.panther.sdk.feature.livestream.adapter.LivestreamAdapter
import com.talvafen.panther.sdk.feature.player.fullscreen.ui.fragment.AudioLiveStreamEvent
import com.talvafen.panther.sdk.feature.player.fullscreen.ui.fragment.LiveStreamAudioGroupSheetDialog
import com.talvafen.panther.sdk.feature.player.livestream.entities.LiveStreamTrackResponse
import com.talvafen.panther.sdk.feature.player.livestream.entities.PartOfAudioGroupResponse
import com.talvafen.panther.sdk.feature.player.livestream.entities.Results
import com.talvafen.panther.sdk.feature.player.livestream.ui.LiveStreamViewModel
import com.talvafen.panther.sdk.feature.player.manager.BALPlayerManager
import com.talvafen.panther.sdk.ui.fragment.detailfragment.FragmentDownload
import com.talvafen.panther.sdk.ui.fragment.detailfragment.PlayListDetailVM
import com.talvafen.panther.sdk.ui.fragment.fragmentPlaylist.PlayerStateEvent
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/**
 * albumId and albumName are assigned here next to currentAlbum and should match its id and display
 * name, because metadata tracking, play-state checks and history navigation read them instead of
 * currentAlbum.
 */
class LivestreamFragment : FragmentDownload() {

    private lateinit var fragmentBinding: FragmentLivestreamBinding
    private lateinit var playlistDetailVM: PlayListDetailVM
    internal lateinit var liveStreamViewModel: LiveStreamViewModel
    /**
     * Starts as the "item" argument and may later be replaced by a restored or converted album;
     * show updates and channel switches also change its fields in place.
     */
    private lateinit var currentAlbum: Album

    /**
     * Passed as forcePlay when the full-screen player opens; it is separate from the autoPlay
     * parameter of observeSongs.
     */
    private var autoPlay = false
    /**
     * Empty means the bundle's action has not been read yet; handleDeeplinkAction sets it to
     * "action_none" so a later configureView does not act on it again.
     */
    private var deeplinkAction: String = ""
    private lateinit var historyBinding: LayoutLivestreamHistoryBinding
    private var results: ArrayList<Results> = ArrayList()
    /**
     * Stays -1 when the album is not part of an audio group or has no group ids; it is appended to
     * preference keys, so group 7 uses "gsonCurrentLiveStreamSelected7".
     */
    private var audioGroupId: Int = -1
    protected lateinit var liveSongBinding: ItemLivestreamBinding
    /**
     * Kept so observeSongs can detach the previous observer before attaching a new one; otherwise
     * each response would be handled once per call.
     */
    private var songsObserver: Observer<VMEvent<DetailResponse>?>? = null

    /**
     * Lazy, so the adapter is created on first use; a click on its items opens the history screen.
     */
    private val adapter: LivestreamAdapter by lazy {
        LivestreamAdapter(onClick = { onHistoryClicked() })
    }

    private fun onHistoryClicked() {
        openHistory()
    }

    private fun shareAlbum() {
        DeeplinkShareUtils.share(requireContext(), currentAlbum)
    }


    /**
     * Order matters: the old detail is hidden and cleared first, the header is drawn from the
     * current (possibly restored) album, and only then is the detail requested and observed.
     */
    private fun reloadLivestream() {
        hidePlaylistDetail()
        bindAlbumHeader()
        observeSongs()
    }

    /**
     * Subtitle and genre views are hidden when their text is null or empty. The play button is
     * updated only when the player service is on this albumId; otherwise it keeps its current
     * state.
     */
    private fun bindAlbumHeader() {
        val live = currentAlbum
        loadPlaylistCover(live.cover_image_url)
        fragmentBinding.sponsorContainer.setupSponsor(
            sponsorLogoUrl = live.promoted_logo,
            sponsorClickUrl = live.promoted_link,
            sponsorText = live.promotedTitle,
            playlist = live,
            albumId = albumId
        )

        fragmentBinding.titleTV.text = live.name
        if (!live.subtitle.isNullOrEmpty()) {
            fragmentBinding.subTitleTV.isVisible = true
            fragmentBinding.subTitleTV.text = live.subtitle
        } else {
            fragmentBinding.subTitleTV.isVisible = false
        }

        if (!live.subtitle2.isNullOrEmpty()) {
            fragmentBinding.genreTV.isVisible = true
            fragmentBinding.genreTV.text = live.subtitle2
        } else {
            fragmentBinding.genreTV.isVisible = false
        }
        // With no player service the left side is null, so the comparison is false.
        val isLivePlaying = pantherPlayerService()?.albumId == albumId
        if (
            isLivePlaying
        ) {
            val isPlaying = miniPlayerManager().isPlaying()
            updatePlayButton(
                isPlaying,
                pantherPlayerService()?.currentTrackType()
            )
        }
    }

    private fun loadSongs() {
        playlistDetailVM.getSongs(currentAlbum, false, false, false)
    }

    /**
     * If the service is already on this album, play/pause is toggled and the button shows the
     * resulting state. Otherwise the button is set to playing at once and the full-screen player
     * is opened for currentAlbum.
     */
    private fun onPlayBtnClicked() {
        val isAlreadyPlaying = pantherPlayerService()?.albumId == currentAlbum.id
        if (isAlreadyPlaying) {
            miniPlayerManager().togglePlayPause()
            updatePlayButton(miniPlayerManager().isPlaying())
        } else {
            updatePlayButton(true)
            launchFullScreenPlayer()
        }
    }

    /**
     * Keyed by albumId as a string; paired with startMetadataTracking so tracking runs only
     * between onResume and onPause.
     */
    private fun stopMetadataTracking() {
        pantherPlayerService()?.stopTrackLivestreamMetadata(albumId.toString())
    }

    private fun startMetadataTracking() {
        pantherPlayerService()?.trackLivestreamMetadata(albumId.toString())
    }

    override fun binding(): ViewBinding {
        // Not attached to the container here; fragmentBinding can be used only after this has run.
        fragmentBinding = FragmentLivestreamBinding.inflate(layoutInflater, containerGroup, false)
        return fragmentBinding
    }

    /**
     * currentAlbum has to be set before anything else reads it. The EventBus check is needed
     * because EventBus throws when the same subscriber registers twice.
     */
    override fun configureView() {
        super.configureView()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // The detail view model is shared across the activity. The livestream view model is scoped
        // to this fragment, so its scrollY and selectedMap outlive a recreated view.
        playlistDetailVM = ViewModelProvider(requireActivity()).get(PlayListDetailVM::class.java)
        liveStreamViewModel = ViewModelProvider(this).get(LiveStreamViewModel::class.java)

        val bundle = arguments
        // Throws if the "item" argument is missing or is not an Album, so the screen cannot open
        // without one.
        currentAlbum = (bundle?.get("item") as? Album)!!
        albumName = currentAlbum.name_display
        albumId = currentAlbum.id

        if (isDeeplinkEmpty()) {
            // bundle is non-null here because the line above would already have thrown.
            deeplinkAction = bundle!!.getString("deeplinkAction", "")
            handleDeeplinkAction()
        }
        liveSongBinding = ItemLivestreamBinding.bind(fragmentBinding.layoutSongLive.root)
        fragmentBinding.toolbar.setRightSafeClickListener { shareAlbum() }
        fragmentBinding.playButton.setOnClickListener { onPlayBtnClicked() }


        // Only non-empty values overwrite currentAlbum, and the header is rebound only if at least
        // one arrived. For example, a show with title "Morning" and no cover changes the subtitle
        // and keeps the old cover.
        liveStreamViewModel.currentShowLiveData.observe(this, Observer { show ->
            val title = show.title
            val cover = show.coverImage
            if (!title.isNullOrEmpty()) {
                currentAlbum.subtitle = title
            }

            if (!cover.isNullOrEmpty()) {
                currentAlbum.cover_image_url = cover
            }
            if (!title.isNullOrEmpty() || !cover.isNullOrEmpty()) {
                bindAlbumHeader()
            }
        })
        // reloadLivestream runs only after any saved channel of the audio group has been restored
        // into currentAlbum.
        loadAudioGroups { reloadLivestream() }



    }
    /**
     * Reveals the content and fills the live card with the album's og image, name and subtitle.
     */
    protected fun bindLiveSongCard() {
        revealContent()
        Glide.with(requireContext())
            .load(currentAlbum.og_image_url)
            .roundSmallCover()
            .fast()
            .into(liveSongBinding.ivLiveStream)

        liveSongBinding.apply {
            fragmentBinding.songLiveContainer.visible()
            fragmentBinding.layoutSongLive.tvLiveNow.visible()
            tvTitleLiveStream.text = currentAlbum.name
            tvSubtitleLiveStream.text = currentAlbum.subtitle
        }
    }


    /**
     * "open_history" is the only action with an effect; any value, known or not, is then marked as
     * handled.
     */
    fun handleDeeplinkAction() {
        when (deeplinkAction) {
            "open_history" -> {
                openHistory()
            }
        }
        deeplinkAction = "action_none"
    }

    fun isDeeplinkEmpty(): Boolean {
        return deeplinkAction.isEmpty()
    }

    /**
     * Reads currentAlbum, so it must run after configureView has set it; an unset lateinit throws.
     */
    override fun launchScreenEvent() {
        super.launchScreenEvent()
        val analyticsData = AnalyticsPlaylistModel(
            id = currentAlbum.id,
            label = currentAlbum.name,
            mode = "livestream"
        )
        BALAnalytics.getInstance()
            .track("bal.playlist.open", AnalyticsGenericModel(analyticsData))
    }

    private fun launchFullScreenPlayer() {

        fullScreenPlayerManager().launchFullScreenPlayer(
            album = currentAlbum,
            forcePlay = autoPlay
        )
    }

    /**
     * An absent albumName is passed to the history screen as an empty string.
     */
    private fun openHistory() {
        findNavController().safeNavigate(
            LivestreamFragmentDirections.actionToLivestreamHistoryFragment(
                albumId,
                albumName.orEmpty()
            )
        )
    }

    fun hidePlaylistDetail() {
        fragmentBinding.playlistDetailContainer.gone()
        clearAdapterList()
    }

    /**
     * Stores the carousel position by its key; setupSections later applies it to the section whose
     * id matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCarouselStateEvent(event: CarouselStateEvent) {
        liveStreamViewModel.selectedMap[event.key] = event.position
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        stopMetadataTracking()
        // onPause can run before configureView has created the view model, so the check prevents a
        // lateinit exception. The saved offset is used by restoreScrollState.
        if (this::liveStreamViewModel.isInitialized) {
            liveStreamViewModel.scrollY = fragmentBinding.livestreamContent.scrollY
        }
    }

    /**
     * The name updates the selector label. An itemId switches channel: the URL and id are
     * rewritten, for example id 42 becomes "<playlistGroup>/playlist/42", the detail is cleared,
     * and the next response replaces currentAlbum and takes over live playback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayerStateEvent(event: AudioLiveStreamEvent) {
        event.name?.let {
            fragmentBinding.defaultRadioGroupItemId.text = it
        }

        event.itemId?.let { id ->
            currentAlbum.playlist_url = "${BALEndPoints.playlistGroup}/playlist/${id}"
            currentAlbum.id = id
            hidePlaylistDetail()
            showLoader()
            observeSongs(autoPlay = true)
        }
    }


    override fun onResume() {
        super.onResume()
        startMetadataTracking()
    }


    fun clearAdapterList() {
        adapter.submitList(null)
    }

    /**
     * The 100 ms delay gives the content time to lay out. 0 means no saved offset, and the value
     * is reset after scrolling so later reveals do not scroll again.
     */
    fun restoreScrollState() {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // Give the content time to lay out before restoring the saved offset
            delay(100)
            if (liveStreamViewModel.scrollY != 0) {
                fragmentBinding.livestreamContent.smoothScrollTo(
                    0, liveStreamViewModel.scrollY
                )
                liveStreamViewModel.scrollY = 0
            }
        }
    }

    /**
     * Called several times while one response is handled; the scroll reset above means only the
     * first call scrolls.
     */
    fun revealContent() {
        hideLoader()
        fragmentBinding.playlistDetailContainer.fadeIn()
        restoreScrollState()
    }


    /**
     * The loader shown here is hidden by revealContent. A grouped album takes its first group id,
     * or -1 if the list is empty, before fetching the groups; an ungrouped album goes straight to
     * afterFinish.
     */
    private fun loadAudioGroups(
        afterFinish: () -> Unit
    ) {
        showLoader()
        currentAlbum.partOfAudioGroup?.let { isPartOfAudioGroup ->
            if (isPartOfAudioGroup) {
                audioGroupId = currentAlbum.audioGroupIds?.getOrNull(0) ?: -1
                observeAudioGroups(afterFinish)
            } else afterFinish()
        }
    }

    /**
     * Bound to the view lifecycle; each value the view model emits runs the handler, which calls
     * done in both of its branches.
     */
    private fun observeAudioGroups(done: () -> Unit) {
        liveStreamViewModel.getAudioCroups(currentAlbum.id).observe(viewLifecycleOwner, Observer { data ->
            handleAudioGroupResponse(done, data)
        }
        )
    }

    /**
     * The sheet receives the current album and group ids so it can show the current selection.
     */
    private fun showAudioGroupSheet(view: View?) {
        val dialog = LiveStreamAudioGroupSheetDialog().apply {
            setCurrentAlbumId(currentAlbum.id)
            setCurrentAudioGroupId(audioGroupId)
        }
        BALNavigatorUtils.showBottomSheetDialog(requireActivity(), dialog)
    }


    /**
     * Events for other albums are ignored, so playback elsewhere does not change this button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayerStateEvent(event: PlayerStateEvent) {
        if (event.albumId == albumId) {
            updatePlayButton(
                isPlaying = event.isPlaying,
                trackType = event.trackType
            )
        }
    }

    /**
     * Stored as Gson JSON under a key per audio group, so each group remembers its own last
     * channel.
     */
    private fun saveSelectedAlbum(contentAlbum: Album?) {
        val json = Gson().toJson(contentAlbum)
        BALSharedPreferencesManager.applyString(
            "gsonCurrentLiveStreamSelected" + audioGroupId,
            json ?: ""
        )
    }

    /**
     * A non-empty list shows the selector, sets its label and click, then restores the saved
     * channel before done runs. A null or empty list hides the selector and calls done
     * immediately.
     */
    private fun handleAudioGroupResponse(
        done: () -> Unit,
        response: PartOfAudioGroupResponse
    ) {
        if (!response.results.isNullOrEmpty()) {
            fragmentBinding.radioGroupsHolderId.visible()
            results = response.results
            bindAudioGroupSelection(response)
            fragmentBinding.radioGroupsHolderId.setOnClickListener { showAudioGroupSheet(it) }
            restoreSelectedAlbum(done)
        } else {
            fragmentBinding.radioGroupsHolderId.gone()
            done()
        }
    }


    /**
     * When a saved album exists, it replaces currentAlbum, albumId and albumName before next runs;
     * without one, next runs with the album left unchanged.
     */
    private fun restoreSelectedAlbum(next: () -> Unit) {
        val savedData = BALSharedPreferencesManager.getInstance().sp.getString(
            "gsonCurrentLiveStreamSelected" + audioGroupId,
            ""
        )

        if (!savedData.isNullOrEmpty()) {
            val storedAlbum = Gson().fromJson(savedData, Album::class.java)
            if (savedData.isNotEmpty()) {
                currentAlbum = storedAlbum
                albumId = storedAlbum.id
                albumName = storedAlbum.name_display
            }
            next()
            return
        }

        next()
    }

    /**
     * Copies the current timeline and fills it with this response's persons, articles, sections
     * and pdfs. Saved carousel positions are applied by id; for example, {"s1" -> 3} sets
     * scrollPosition 3 on section "s1", and ids with no match are ignored. Without a timeline, the
     * sections stay as they were.
     */
    fun setupSections(timelineRes: DetailResponse) {
        val sections = timelineRes.sections ?: arrayListOf()
        val mutableSections = sections.toMutableList()
        val timeline = TimelineDataStore.currentTimeline
        if (timeline != null) {
            val fragTimeline = timeline.copy().apply {
                detailPersons = timelineRes.persons
                articles = timelineRes.articles
                this.sections = mutableSections
                pdfs = timelineRes.pdfs
            }
            // Restore each carousel's saved scroll position
            liveStreamViewModel.selectedMap.forEach { (id, pos) ->
                mutableSections.find { it.id == id }?.scrollPosition = pos
            }

            fragmentBinding.sectionsContainer.setup(
                requireActivity(),
                mutableSections,
                fragTimeline,
                isDeviceConnected = isDeviceConnected()
            )
        } else {
            Timber.w("LivestreamFragment: Timeline not available, skipping section setup")
        }
    }


    /**
     * The content and card are shown before the check, so when no music metadata exists, the card
     * keeps its earlier text. The subtitle uses artists first, then composers, then subtitle2; for
     * example, artists A and B give "A, B".
     */
    private fun bindTrackMetadata(response: LiveStreamTrackResponse) {
        revealContent()
        fragmentBinding.songLiveContainer.visible()
        val metadata = response.data?.firstOrNull()?.metadata?.music?.firstOrNull() ?: return
        val imageUrl = metadata.coverImageUrl ?: currentAlbum.og_image_url
        val artists = metadata.artists
        val composers = metadata.contributors?.composers
        val subtitle = when {
            !artists.isNullOrEmpty() -> artists.joinToString(", ") { it?.name.toString() }
            !composers.isNullOrEmpty() -> composers.joinToString(", ") { it.toString() }
            else -> currentAlbum.subtitle2
        }

        val ivLiveStream = fragmentBinding.layoutSongLive

        Glide.with(requireContext())
            .load(imageUrl)
            .shimmerPlaceHolder(requireContext())
            .roundSmallCover()
            .fast()
            .into(ivLiveStream.ivLiveStream)

        ivLiveStream.apply {
            tvTitleLiveStream.text = metadata.title
            tvSubtitleLiveStream.text = subtitle
            tvTimestampLiveStream.gone()
            tvLiveNow.visible()
        }
    }

    /**
     * The bitmap is loaded with submit and no view target, so the listener sets the image itself.
     * On failure, the themed fallback is shown only while a view lifecycle exists. On success, the
     * toolbar is tinted and the cover set only if the fragment is still added. Returning false
     * lets Glide finish its own handling.
     */
    fun loadPlaylistCover(coverLink: String?) {
        Glide.with(requireContext()).asBitmap()
            .load(coverLink)
            .shimmerPlaceHolder(requireContext())
            .playlistCover()
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.Main) {
                        fragmentBinding.albumCover.setImageResource(fallbackImageByTheme())
                        fragmentBinding.albumCover.fadeIn()
                    }
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    GlobalScope.launch(Dispatchers.Main) {
                        if (isAdded) {

                            resource?.let {
                                applyToolbarTint(it)
                                fragmentBinding.albumCover.setImageBitmap(it)
                                fragmentBinding.albumCover.fadeIn()
                            }
                        }
                    }
                    return false
                }
            }).submit()
    }

    /**
     * The label comes from the last name saved for this group. If there is none, it uses the
     * result whose audioContent equals currentAlbum.id, or null when no result matches.
     */
    private fun bindAudioGroupSelection(response: PartOfAudioGroupResponse) {
        val lastSelectedName = BALSharedPreferencesManager
            .getInstance()
            .sp
            .getString("lastLiveStreamSelectedName$audioGroupId", "")

        lastSelectedName?.let {
            fragmentBinding.defaultRadioGroupItemId.text = it
        }

        if (lastSelectedName.isNullOrEmpty()) {
            val matchedItem = response.results.find {
                it.audioContent == currentAlbum.id
            }
            fragmentBinding.defaultRadioGroupItemId.text = matchedItem?.name
        }
    }


    /**
     * getContentIfNotHandled lets each response through once. With autoPlay, the response becomes
     * the new currentAlbum, is saved for its group and takes over live playback. Every response
     * then updates the revision status, sections and current show.
     */
    private fun observeSongs(autoPlay: Boolean = false) {
        val observer = Observer<VMEvent<DetailResponse>?> { event ->
            event?.getContentIfNotHandled()?.let { response ->
                if (autoPlay) {
                    currentAlbum = Album.convertFromDetailResponse(response)
                    albumId = currentAlbum.id
                    saveSelectedAlbum(currentAlbum)
                    startLivePlayback(currentAlbum)
                    bindAlbumHeader()
                    revealContent()
                }

                BALPlayerManager.getInstance()
                    .updateRevisionStatus(response.id, response.revision)
                setupSections(response)
                loadLiveShow(response)
                revealContent()
            }
        }
        // The request is made before the old observer is swapped for the new one. A LiveData gives
        // its latest value to a new observer, and an event that was already handled is then
        // skipped.
        loadSongs()
        songsObserver?.let { playlistDetailVM.songs.removeObserver(it) }
        songsObserver = observer
        playlistDetailVM.songs.observe(viewLifecycleOwner, observer)
    }

    fun loadLiveShow(response: DetailResponse){
        // A response without an id asks for show 0.
        liveStreamViewModel.getCurrentLiveShow(response.id ?: 0)
    }

    /**
     * Acts only while the mini player is playing; otherwise the new album is stored by the caller
     * but playback is not touched. The paused state is read first, then the service and mini
     * player are pointed at the new album, the stream starts, and a paused player is paused again.
     */
    fun startLivePlayback(album: Album) {
        if (miniPlayerManager().isPlaying()) {
            val isAlreadyPaused = pantherPlayerService()?.isPaused() ?: false
            pantherPlayerService()?.liveChannelAlbum = album
            pantherPlayerService()?.albumId = album.id
            miniPlayerManager().setCurrent(album.id, album)
            miniPlayerManager().updateMiniPlayerUI(album)
            pantherPlayerService()?.onPlayLiveStream(album)
            // Keep the player paused if it was paused before switching channels
            if (isAlreadyPaused) {
                pantherPlayerService()?.pause()
            }
        }
    }

    /**
     * Light covers get black icons and others white: brightness 151 gives black, while 150 gives
     * white.
     */
    fun applyToolbarTint(bitmap: Bitmap) {
        val brightness = BALImageUtils.calculateBrightness(bitmap)
        fragmentBinding.toolbar.tintBackButton(
            ContextCompat.getColor(
                requireContext(),
                if (brightness > 150) android.R.color.black else android.R.color.white
            )
        )
        fragmentBinding.toolbar.tintRightView(
            ContextCompat.getColor(
                requireContext(),
                if (brightness > 150) android.R.color.black else android.R.color.white
            )
        )
    }


    /**
     * Only SONG shows the button and makes the live card clickable. Any other type, including
     * null, hides the button with INVISIBLE (which keeps its space) and turns off the card's
     * clicks.
     */
    fun updatePlayButton(
        isPlaying: Boolean,
        trackType: TrackListItem.TrackType? = TrackListItem.TrackType.SONG
    ) {
        if (trackType == TrackListItem.TrackType.SONG) {
            fragmentBinding.playButton.visibility = View.VISIBLE
            fragmentBinding.songLiveContainer.isClickable = true
            if (isPlaying) {
                fragmentBinding.playButton.playLivestream()
            } else {
                fragmentBinding.playButton.pause()
            }
        } else {
            fragmentBinding.playButton.visibility = View.INVISIBLE
            fragmentBinding.songLiveContainer.isClickable = false
        }
    }

    override fun backBtnEnabled(): Boolean {
        return true
    }

}
