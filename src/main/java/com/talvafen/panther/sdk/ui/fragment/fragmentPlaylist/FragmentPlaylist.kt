/*
 * Shows one playlist: its cover, titles, sponsor block, the current and next track, content
 * sections, the user's mixes and an offline-download switch. configureView reads the Album from
 * the arguments and fills the header, then either fetches songs through PlayListDetailVM or loads
 * the stored offline list, and both paths end in onPlaylistDetailLoaded, which binds the
 * now-playing card, the play button and the offline switch. EventBus subscribers keep the
 * now-playing card and carousel positions in step while the screen is registered. A main-thread
 * handler reposts progressRunnable to poll download progress, and scroll and carousel positions
 * live in the activity-scoped PlayListDetailVM from onPause until onDestroy.
 */
package com.talvafen.panther.sdk.ui.fragment.fragmentPlaylist

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding

import com.talvafen.analytics.sdk.BALAnalytics
import com.talvafen.commons.R
import com.talvafen.commons.api.pojo.response.playlistdetail.DetailResponse
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.commons.db.Album
import com.talvafen.commons.extensions.enableElement
import com.talvafen.commons.extensions.fadeIn
import com.talvafen.commons.extensions.fadeOut
import com.talvafen.commons.extensions.offlineElement
import com.talvafen.commons.extensions.playlistCover
import com.talvafen.commons.extensions.setSafeOnClickListener
import com.talvafen.commons.extensions.shimmerCoverImage
import com.talvafen.commons.extensions.shimmerPlaceHolder
import com.talvafen.commons.others.VMEvent
import com.talvafen.commons.utils.BALDialogUtils
import com.talvafen.commons.utils.BALImageUtils
import com.talvafen.commons.utils.TrackTimeCalculator
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.analytics.entities.AnalyticsGenericModel
import com.talvafen.panther.sdk.analytics.entities.AnalyticsPlaylistModel
import com.talvafen.panther.sdk.analytics.entities.AnalyticsToggleModel
import com.talvafen.panther.sdk.commons.events.CarouselStateEvent
import com.talvafen.panther.sdk.commons.utils.BALNavigatorUtils
import com.talvafen.panther.sdk.commons.utils.DeeplinkShareUtils
import com.talvafen.panther.sdk.data.timeline.TimelineDataStore
import com.talvafen.panther.sdk.databinding.FragmentPlaylistBinding
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.extensions.observeOnce
import com.talvafen.panther.sdk.extensions.safeNavigate
import com.talvafen.panther.sdk.extensions.visible
import com.talvafen.panther.sdk.feature.login.ui.WhyDataFragment
import com.talvafen.panther.sdk.feature.mixer.BALMixerManager
import com.talvafen.panther.sdk.feature.mixer.model.MixItem
import com.talvafen.panther.sdk.feature.mixer.ui.MixerBottomSheetFragment
import com.talvafen.panther.sdk.feature.mixer.ui.adapters.MixerInPlaylistItemsAdapter
import com.talvafen.panther.sdk.feature.mixer.ui.viewmodels.MixerViewModel
import com.talvafen.panther.sdk.feature.offline.OfflineUtils
import com.talvafen.panther.sdk.feature.player.fullscreen.ui.viewmodel.PlayerViewModel
import com.talvafen.panther.sdk.feature.player.manager.BALPlayerManager
import com.talvafen.panther.sdk.managers.downloader.BALExoDownloadManager
import com.talvafen.panther.sdk.ui.fragment.detailfragment.FragmentDownload
import com.talvafen.panther.sdk.ui.fragment.detailfragment.PlayListDetailVM
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

/**
 * The lateinit fields below are filled in binding() and configureView, so every method that reads
 * playlistBinding, playListDetailVM, playerViewModel or currentAlbum assumes those have already
 * run.
 */
class FragmentPlaylist : FragmentDownload() {

    /**
     * Returns the activity-scoped instance, so any caller in the same activity gets the same mixer
     * state this screen observes.
     */
    fun getMixerViewModel(): MixerViewModel = mixerViewModel

    /**
     * The JvmName rename keeps this property's generated getter from having the same JVM name as
     * getMixerViewModel() above, which would not compile.
     */
    @get:JvmName("mixerViewModelLazy")
    private val mixerViewModel: MixerViewModel by activityViewModels()

    /**
     * Passed to the mixer bottom sheet as onMixCreated, so a newly created mix makes the
     * mixerItems observer set up in setupMixesSection render a fresh list.
     */
    private fun fetchAllMixers() {
        mixerViewModel.getAllMixers()
    }

    private fun onAddToMixTapped() {
        // The one-shot observer is registered before the request is made, so the result of this
        // request reaches it and opens the sheet with that list.
        mixerViewModel.mixerItemsForBottomSheets.observeOnce(viewLifecycleOwner) {
            showMixerBottomSheet(it)
        }
        mixerViewModel.getAllMixersForBottomSheets()
    }

    private fun handlePlayClick() {
        onPlayBtnClicked()
    }

    /**
     * Does nothing once the fragment is detached. Otherwise it runs RunnableCoroutine for this
     * fragment on the IO dispatcher, and progressRunnable calls it on every post.
     */
    private fun refreshOfflineState() {
        if (isAdded) {
            GlobalScope.launch(Dispatchers.IO) {
                RunnableCoroutine(this@FragmentPlaylist)()
            }
        }
    }

    private fun setupMixesSection() {
        // When user mixing is off, the whole mixes holder is hidden and no mixer data is
        // requested.
        if (BALMixerManager.isUserMixingEnabled()) {
            // The observer is attached before getAllMixers so the list that request produces is
            // rendered by renderMixes.
            mixerViewModel.mixerItems.observe(viewLifecycleOwner) {
                renderMixes(this, it)
            }
            mixerViewModel.getAllMixers()
        } else {
            playlistBinding.mixesHolder.gone()
        }
    }

    private fun launchFullScreenPlayer() {
        // Copies the position shown here into the player view model first, so the full-screen
        // player opens on the track this screen displays.
        playerViewModel.currentPosition = playListDetailVM.currentPosition
        fullScreenPlayerManager().launchFullScreenPlayer(currentAlbum, true)
    }

    private fun onPlayBtnClicked(){
        // If the player is already on this album, the button only toggles play and pause.
        // Otherwise the full-screen player is opened for currentAlbum. In both cases the button is
        // redrawn afterwards.
        if (pantherPlayerService()?.currentAlbumId() == albumId){
            miniPlayerManager().togglePlayPause()
        } else {
            launchFullScreenPlayer()
        }
        updatePlayButtonState()
    }

    private fun loadPlaylistSongs() {
        val songsObserver = Observer<VMEvent<DetailResponse>?> { event ->
            onPlaylistLoaded(this, event)
        }

        // The second argument tells the view model whether this album is already stored by the
        // download manager.
        playListDetailVM.getSongs(currentAlbum, exoDownloadManager().hasAlbumStored(albumId))
        // Successful results go to onPlaylistLoaded and failures to onErrorEvent, which closes the
        // screen.
        playListDetailVM.songs.observe(viewLifecycleOwner, songsObserver)
        playListDetailVM.error.observe(viewLifecycleOwner) {
            onErrorEvent(this, it)
        }
    }

    private fun restoreScrollState() {
        // Runs on the view lifecycle scope, so it is cancelled if the view is destroyed during the
        // 100 ms delay.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            delay(100)
            // A saved value of 0 means there is nothing to restore. Resetting it after scrolling
            // makes the restore happen only once per saved value.
            if (playListDetailVM.scrollY != 0) {
                playlistBinding.playlistContent.scrollTo(0, playListDetailVM.scrollY)
                playListDetailVM.scrollY = 0
            }
        }
    }

    lateinit var playlistBinding: FragmentPlaylistBinding
    lateinit var playListDetailVM: PlayListDetailVM
    lateinit var playerViewModel: PlayerViewModel
    /**
     * Set only when songs arrive from the network. It stays null on the offline path, and
     * downloadPlaylistTracks then passes an empty revision.
     */
    var detailResponse: DetailResponse? = null
    lateinit var currentAlbum: Album
    /**
     * Bound to the main looper, so every post of progressRunnable runs on the main thread. Pending
     * posts are removed in updateDownloadingAction and onDestroy.
     */
    var handler = Handler(Looper.getMainLooper())
    /**
     * Reposted from updateOfflineSwitchVisibility, onOfflineToggled, enableOfflineSwitch and
     * updateDownloadProgress. While the switch is on, these reposts form a polling loop for
     * download progress.
     */
    val progressRunnable = Runnable {
        refreshOfflineState()
    }


    private fun setAlbum(m: Album?) {
        // A null album returns before currentAlbum is set. Later reads of currentAlbum, such as in
        // launchScreenEvent, then depend on the argument being present.
        m ?: return

        currentAlbum = m

        // albumName and albumId are compared against the player service and events elsewhere, and
        // they are sent with analytics.
        albumName = m.name_display
        albumId = m.id

        // The cover is requested as a Bitmap with submit(). Its listener sets the toolbar icon
        // colours to suit the image, or to white if loading fails.
        Glide.with(requireContext())
            .asBitmap()
            .load(m.cover_image_url)
            .shimmerPlaceHolder(requireContext())
            .playlistCover()
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Listener callbacks are moved to Main, and isAdded is checked first because
                    // requireContext throws once the fragment is detached.
                    GlobalScope.launch(Dispatchers.Main) {
                        if (!isAdded) return@launch
                        playlistBinding.toolbar.tintBackButton(
                            ContextCompat.getColor(requireContext(), android.R.color.white)
                        )
                        playlistBinding.toolbar.tintRightView(
                            ContextCompat.getColor(requireContext(), android.R.color.white)
                        )
                    }
                    // Returning false lets Glide go on with its normal failure handling after the
                    // tint is applied.
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // applyToolbarTint picks black or white icons from the bitmap's brightness.
                    GlobalScope.launch(Dispatchers.Main) {
                        if (isAdded) applyToolbarTint(resource)
                    }
                    return false
                }
            })
            .submit()

        playlistBinding.titleTV.setText(m.name)
        val subTitle = m.subtitle
        // Both subtitle views are hidden when their text is null or empty, but the text is
        // assigned either way.
        if (subTitle?.isNotEmpty() == true) {
            playlistBinding.subTitleTV.visibility = View.VISIBLE
        } else {
            playlistBinding.subTitleTV.visibility = View.GONE
        }
        playlistBinding.subTitleTV.text = m.subtitle

        if (m.subtitle2?.isNotEmpty() == true) {
            playlistBinding.genreTV.visibility = View.VISIBLE
        } else {
            playlistBinding.genreTV.visibility = View.GONE
        }
        playlistBinding.genreTV.text = m.subtitle2

        playlistBinding.sponsorContainer.setupSponsor(
            sponsorLogoUrl = m.promoted_logo,
            sponsorClickUrl = m.promoted_link,
            sponsorText = m.promotedTitle,
            playlist = currentAlbum,
            albumId = m.id
        )

        playlistBinding.playButton.setOnClickListener {
            handlePlayClick()
        }

        // Opens the full-screen player and, for a song track, forces the playing state of the
        // button.
        playlistBinding.playingNowParent.setSafeOnClickListener { _ ->
            onNowPlayingClicked(this)
        }

        // The listener fires on programmatic changes as well, but onOfflineSwitchChanged only acts
        // on presses. Code that sets isChecked therefore never starts a download or a removal.
        playlistBinding.offlineSwitch.setOnCheckedChangeListener { switchView, isChecked ->
            onOfflineSwitchChanged(this, switchView, isChecked)
        }

        // Must come after currentAlbum is assigned, because loadAlbumDetails passes it to the view
        // model.
        loadAlbumDetails()
    }



    override fun binding(): ViewBinding {
        // The binding is inflated without attaching it to containerGroup and is stored before
        // configureView runs, because configureView reads it.
        playlistBinding = FragmentPlaylistBinding.inflate(layoutInflater, containerGroup, false)
        return playlistBinding
    }

    override fun configureView() {
        // Both view models are scoped to the activity, so currentPosition, scrollY and selectedMap
        // outlive this fragment's view.
        playListDetailVM = ViewModelProvider(requireActivity()).get(PlayListDetailVM::class.java)
        playerViewModel = ViewModelProvider(requireActivity()).get(PlayerViewModel::class.java)

        // The guard prevents a second registration, which EventBus rejects with an exception, if
        // configureView runs again for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        playlistBinding.info.setSafeOnClickListener {
            showWhyDataSheet(this)
        }

        loadPlaceholderImages()
        // A missing argument, or one that is not an Album, becomes null, and setAlbum then returns
        // early.
        val album = arguments?.get("item") as? Album
        setAlbum(album)
        // The screen event (sent from the base after a short delay) reads the album set above.
        super.configureView()

        // With no album, the playlist duration is set to 0.
        TrackTimeCalculator.setPlaylistDuration(album?.total_playtime ?: 0)

        playlistBinding.toolbar.setRightSafeClickListener {
            sharePlaylist(album, this)
        }

        // Hidden again by onPlaylistDetailLoaded or showErrorAndExit.
        showLoader()

        // Online, if the player's current offline album is this one, the stored list is used
        // without reshuffling (false). Online otherwise, songs are fetched. Offline, the stored
        // list is used and a random start position is built (true).
        if (isDeviceConnected()) {
            if (playerViewModel.currentOfflineAlbum?.id == albumId)
                loadOfflineOrFetch(false)
            else loadPlaylistSongs()
        } else {
            loadOfflineOrFetch(has = true)
        }

        playlistBinding.addPlaylistToMix.setSafeOnClickListener {
            onAddToMixTapped()
        }
    }

    /**
     * Replaces the play button and timeline with the next-track label. It is used when the player
     * is on this album but not on a song.
     */
    fun showNextTrackState() {
        playlistBinding.playButton.visibility = View.GONE
        playlistBinding.nowLabel.text = getString(R.string.next_tag)
        playlistBinding.timeline.visibility = View.GONE
    }

    fun refreshOfflinePlaylist() {
        // Called after every network load, so the view model can compare the stored offline copy
        // with the fresh response.
        playListDetailVM.needsUpdateOfflinePlaylist(requireContext())
    }

    fun updateOfflineSwitchVisibility(){
        // Three outcomes: with the feature off the container is hidden, online the container is
        // enabled and storage is checked on IO, and offline the switch is forced on with the
        // offline styling.
        if (BALPlayer.playlistOfflineDownloadEnabled){
            if(isDeviceConnected()){
                playlistBinding.offlineContainer.enableElement()
                GlobalScope.launch (Dispatchers.IO){
                    var isEnabled = playlistBinding.offlineSwitch.isChecked
                    // A stored album turns the switch on and starts progress polling on the main
                    // handler.
                    if (exoDownloadManager().hasAlbumStored(albumId)){
                        isEnabled = true
                        handler.post(progressRunnable)
                    }
                    GlobalScope.launch(Dispatchers.Main) {
                        // The switch is updated on Main because this block runs on IO; a tap that
                        // turned it on meanwhile stands.
                        playlistBinding.offlineSwitch.isChecked = isEnabled || playlistBinding.offlineSwitch.isChecked
                    }
                }
            }else{
                // Offline, only stored albums reach this point, because loadOfflineOrFetch exits
                // otherwise, so the switch is shown as on.
                playlistBinding.offlineSwitch.isChecked = true
                playlistBinding.offlineContainer.offlineElement()
            }
        } else {
            playlistBinding.offlineContainer.visibility = View.GONE
        }
    }

    fun showErrorAndExit() {
        hideLoader()
        // If the fragment has no activity, only the loader is hidden. Otherwise the player
        // response is reset, a toast is shown and the screen is popped.
        activity?.apply {
            pantherPlayerService()?.resetResponse()
            Toast.makeText(context, getString(R.string.somethingWentWrong), Toast.LENGTH_SHORT)
                .show()
            onBackPressed()
        }
    }

    fun loadAlbumDetails() {
        playListDetailVM.getAlbumDetails(currentAlbum)
        // Each emission of album details calls applyMixingState, which sets up the mixes section
        // again.
        playListDetailVM.albumDetail.observe(viewLifecycleOwner) {
            applyMixingState(this, it)
        }

    }

    /**
     * Adds a playlist-open analytics event to the base screen event. It reads currentAlbum, so
     * setAlbum must have succeeded first.
     */
    override fun launchScreenEvent() {
        super.launchScreenEvent()
        val playlistModel = AnalyticsPlaylistModel(
            id = currentAlbum.id,
            label = currentAlbum.name,
            mode = "playlist"
        )

        BALAnalytics.getInstance().track(
            "bal.playlist.open",
            AnalyticsGenericModel(playlist = playlistModel)
        )
    }

    private fun onNowPlayingClicked(playlist: FragmentPlaylist) {
        playlist.launchFullScreenPlayer()
        // Only a song track forces the playing animation. Other track types keep the state chosen
        // by updatePlayButtonState.
        if (playlist.pantherPlayerService()?.currentTrackType() == TrackListItem.TrackType.SONG) {
            playlist.updatePlayButtonState(true)
        }
    }

    private fun showWhyDataSheet(playlist: FragmentPlaylist) {
        val title = playlist.getString(R.string.offlineMode_title)
        val description = playlist.getString(R.string.download_info_description)
        // Shown as a sliding bottom fragment that explains offline mode, with its title and text
        // set before it is added.
        BALNavigatorUtils.addSlidingBottomFragment(
            activity = playlist.requireActivity(),
            fragment = WhyDataFragment().apply {
                setWhyDataTitle(title)
                setWhyDataDescription(description)
            }
        )
    }

    private fun showMixerBottomSheet(mixes: ArrayList<MixItem>) {
        val mixerBottomSheetFragment = MixerBottomSheetFragment(
            playlist = currentAlbum, 
            mixes = mixes,
            onMixCreated = { fetchAllMixers() }
        )
        BALNavigatorUtils.showBottomSheetDialog(
            requireActivity(),
            mixerBottomSheetFragment
        )
    }

    /**
     * Used when the user cancels the removal dialog. It turns the switch back on without
     * triggering the listener and resumes polling after 500 ms.
     */
    private fun enableOfflineSwitch() {
        playlistBinding.offlineSwitch.isChecked = true
        handler.postDelayed(progressRunnable, 500)
    }

    private fun removeOfflineAlbum() {
        // The image deletion and the switch coroutine run on IO, while the remaining steps
        // continue on the caller's thread without waiting for them.
        GlobalScope.launch(Dispatchers.IO) {
            OfflineUtils.deleteImages(requireContext(), albumId)
            OnCheckedChangeCoroutine(this@FragmentPlaylist)()
        }
        // Cancels pending progress polls and resets the bar before the download manager removes
        // the album.
        updateDownloadingAction()
        BALExoDownloadManager.instance(requireContext()).removeAlbum(albumId)

        val playlistModel = AnalyticsPlaylistModel(
            id = albumId,
            label = albumName,
            mode = "playlist"
        )

        val toggleModel = AnalyticsToggleModel(
            isOn = false
        )

        BALAnalytics.getInstance().track(
            "bal.offline_switch.toggle",
            AnalyticsGenericModel(playlist = playlistModel, toggle = toggleModel)
        )
        // Set last and programmatically, so the press filter in onOfflineSwitchChanged keeps this
        // from reopening the dialog.
        playlistBinding.offlineSwitch.isChecked = false
    }

    private fun sharePlaylist(album: Album?, playlist: FragmentPlaylist) {
        // A null album shares nothing.
        album?.let {
            DeeplinkShareUtils.share(playlist.requireContext(), it)
        }
    }

    private fun onErrorEvent(playlist: FragmentPlaylist, event: VMEvent<String>) {
        // Acts only when the event still has unhandled content, so a redelivered error does not
        // close the screen again.
        event.getContentIfNotHandled()?.let {
            playlist.showErrorAndExit()
        }
    }

    private fun onOfflineSwitchChanged(
        playlist: FragmentPlaylist,
        switchView: CompoundButton,
        isChecked: Boolean
    ) {
        // isPressed separates user taps from changes made in code, such as in
        // updateOfflineSwitchVisibility or removeOfflineAlbum.
        if (switchView.isPressed)
            playlist.onOfflineToggled(isChecked)
    }

    fun setPlaylistDuration(duration: Int) {
        TrackTimeCalculator.setPlaylistDuration(duration)
    }

    fun onOfflineToggled(isChecked: Boolean) {
        // Switching on downloads only when the track list is non-empty, but the toggle analytics
        // event is sent even when the list is null or empty. Switching off asks for confirmation,
        // and only while attached.
        if (isChecked) {
            list?.takeIf { it.isNotEmpty() }?.let {
                downloadPlaylistTracks(it)

                val playlistModel = AnalyticsPlaylistModel(
                    id = albumId,
                    label = albumName,
                    mode = "playlist"
                )

                BALAnalytics.getInstance().track(
                    "bal.playlist.download",
                    AnalyticsGenericModel(playlist = playlistModel)
                )

                // The first progress poll comes one second after the download starts.
                handler.postDelayed(progressRunnable, 1000)
            }
            val playlistModel2 = AnalyticsPlaylistModel(
                id = albumId,
                label = albumName,
                mode = "playlist"
            )

            val toggleModel = AnalyticsToggleModel(
                isOn = true
            )

            BALAnalytics.getInstance().track(
                "bal.offline_switch.toggle",
                AnalyticsGenericModel(playlist = playlistModel2, toggle = toggleModel)
            )
        } else if (isAdded) {
            BALDialogUtils.showDialog(
                context = requireContext(),
                title = getString(R.string.downlodedPlaylist_remove_title),
                message = getString(R.string.downlodedPlaylist_remove_description),
                primaryText = getString(R.string.remove),
                secondaryText = getString(R.string.cancel),
                onPrimaryClick = { removeOfflineAlbum() },
                onSecondaryClick = { enableOfflineSwitch() }
            )
        }
    }

    private fun onPlaylistLoaded(playlist: FragmentPlaylist, event: VMEvent<DetailResponse>?) {
        event?.getContentIfNotHandled()?.let { detailResponse ->
            playlist.detailResponse = detailResponse
            // The track list is cast to ArrayList before it is stored in list.
            playlist.list = detailResponse.track_list as ArrayList<TrackListItem>?
            playlist.onPlaylistDetailLoaded(response = detailResponse)
            // Runs after the detail UI is bound, using the fresh response that
            // onPlaylistDetailLoaded just used.
            playlist.refreshOfflinePlaylist()
        }
    }

    fun loadOfflineOrFetch(has: Boolean) {
        // An album that is not stored closes the screen with an error, even when this is called
        // with has set to false.
        if (exoDownloadManager().hasAlbumStored(albumId)) {
            list = playListDetailVM.getOfflineSongsList(requireContext(), albumId)
            if (has) {
                // Only the offline path started in configureView builds a random start position,
                // and response null skips section setup in onPlaylistDetailLoaded.
                playListDetailVM.buildRandomSongPosition(list)
            }
            onPlaylistDetailLoaded(response = null)
        } else {
            showErrorAndExit()
        }

    }

    private fun applyMixingState(playlist: FragmentPlaylist, response: DetailResponse) {
        // Must be set before setupMixesSection, because renderMixes reads
        // currentAlbum.mixingEnabled.
        playlist.currentAlbum.mixingEnabled = response.mixingEnabled
        playlist.setupMixesSection()
    }

    private fun renderMixes(playlist: FragmentPlaylist, mixes: ArrayList<MixItem>) {
        playlist.playlistBinding.playlistMixes.setHasFixedSize(true)
        val mixesOfOurPlaylist = ArrayList<MixItem>()
        // Keeps only the mixes that contain this playlist.
        mixes.forEach {
            if (it.containsItem(playlist.albumId))
                mixesOfOurPlaylist.add(it)
        }
        // A mix with lastIndex below 3 has at most 3 items, so it still has room.
        val mixHasEmptySlot = mixes.firstOrNull { it.items.lastIndex < 3 }
        // The add-to-mix card shows only when mixing is enabled, this playlist is not in 4 mixes,
        // and either some mix has room or there are not exactly 4 mixes. Example: 4 full mixes
        // with this playlist in 1 gives false. With 3 mixes, it gives true.
        val showMixNowCard =
            mixesOfOurPlaylist.size != 4 && (mixHasEmptySlot != null || mixes.size != 4)
                    && playlist.currentAlbum.mixingEnabled

        if (mixesOfOurPlaylist.isNotEmpty()) {
            playlist.playlistBinding.playlistMixes.visible()
            playlist.playlistBinding.addToMixHolderDivider.visible()
        } else {
            playlist.playlistBinding.playlistMixes.gone()
            playlist.playlistBinding.addToMixHolderDivider.gone()
        }

        // The holder hides only when there is neither a mix of this playlist nor the card. The
        // divider stays visible only when both are shown.
        if (mixesOfOurPlaylist.isEmpty() && !showMixNowCard) {
            playlist.playlistBinding.mixesHolder.gone()
        } else {
            playlist.playlistBinding.mixesHolder.visible()
        }

        if (!showMixNowCard) {
            playlist.playlistBinding.addPlaylistToMix.gone()
            playlist.playlistBinding.addToMixHolderDivider.gone()
        } else {
            playlist.playlistBinding.addPlaylistToMix.visible()
        }
        
        // A new adapter is set on every emission, holding a copy of the filtered list. Tapping a
        // mix opens its details.
        playlist.playlistBinding.playlistMixes.adapter = MixerInPlaylistItemsAdapter(
            playlist.requireContext(),
            itemList = mixesOfOurPlaylist.toMutableList(),
            onMixClicked = { id ->
                playlist.navigateToMixDetails(playlist, id)
            },
        )
    }
    private fun navigateToMixDetails(playlist: FragmentPlaylist, id: Int) {
        // The second argument passed with the mix id is true.
        playlist.findNavController().safeNavigate(
            FragmentPlaylistDirections.actionPlaylistToMixDetailsFragment(id, true)
        )
    }


    /**
     * Only works while the switch is checked. 100 or more fades the bar out, anything lower fades
     * it in. Example: 40 shows the bar at 40 and polls again in 500 ms. With the switch off, the
     * bar is hidden and polling stops.
     */
    fun updateDownloadProgress(percentage: Int) = GlobalScope.launch(Dispatchers.Main) {
        val progressView = playlistBinding.progressDownload
        if (playlistBinding.offlineSwitch.isChecked) {
            if (percentage >= 100) progressView.fadeOut(true) else progressView.fadeIn()
            progressView.progress = percentage
            handler.postDelayed(progressRunnable, 500)
        } else progressView.visibility = View.GONE
    }

    fun onPlaylistDetailLoaded(response: DetailResponse?) {
        hideLoader()

        playlistBinding.playlistDetailContainer.fadeIn()

        // An empty or missing track list makes the screen go back.
        if (list.isNullOrEmpty()) activity?.onBackPressed()

        response?.let {
            // Each stored carousel position from selectedMap is copied onto the section with the
            // same id, so carousels reopen where they were.
            val sections = it.sections?.toMutableList() ?: arrayListOf()
            playListDetailVM.selectedMap.forEach { (key, value) ->
                sections.find { section ->
                    section.id == key
                }?.scrollPosition = value
            }

            val baseTimeline = TimelineDataStore.currentTimeline
            // Without a timeline, the method returns early and also skips the now-playing card,
            // button state, offline switch and scroll restore below.
            if (baseTimeline == null) {
                Timber.w("FragmentPlaylist: Timeline not available, skipping section setup")
                return
            }
            // The detail data is set on the copy returned by copy(), and that copy is what the
            // sections container receives.
            val detailTimeline = baseTimeline.copy().apply {
                detailPersons = it.persons
                articles = it.articles
                this.sections = sections
                pdfs = it.pdfs
            }
            val playlistSection = playlistBinding.sectionsContainer

            playlistSection.setup(
                requireActivity(),
                sections,
                detailTimeline,
                isDeviceConnected = isDeviceConnected()
            )

            // Passes this playlist's id and revision to the player manager.
            BALPlayerManager.getInstance().updateRevisionStatus(it.id, it.revision)
        }

        val songItemId = miniPlayerManager().currentSongItemId()
        val track = list?.find { it.id == songItemId }
        // Used when the player's current song is in this list. If isCurrentAlbumOffline holds, the
        // card binds that song and its successor, wrapping to 0. Example: 5 tracks with the
        // current track at index 4 gives next index 0.
        if (songItemId != null && track != null) {
            if (isCurrentAlbumOffline()) {
                val currentIndex: Int = list?.indexOf(track) ?: 0
                val nextIndex = if (currentIndex + 1 < (list?.size ?: 0)) {
                    currentIndex + 1
                } else {
                    0
                }
                val currentSong = list?.get(currentIndex)
                val nextSong = list?.get(nextIndex)
                currentSong?.let {
                    bindTrackInfo(currentSong, nextSong)
                }
                // Stores the found index, so the full-screen player and later renders start from
                // it.
                playListDetailVM.currentPosition = currentIndex
            } else {
                updateNowPlayingFromList()
            }
        } else {
            updateNowPlayingFromList()
        }

        // After the card is bound, this sets the play or next state, the offline switch and the
        // scroll restore, in that order.
        onTrackTypeChanged(pantherPlayerService()?.currentTrackType())
        updateOfflineSwitchVisibility()
        restoreScrollState()
    }

    fun updateNowPlayingFromList() {
        // Does nothing with no tracks. A stored position past the end resets to 0. Example: 3
        // tracks at position 5 becomes 0 and next 1, while position 2 gives next 0. A single track
        // is its own next.
        if (list.isNullOrEmpty()) return
        var position = playListDetailVM.currentPosition
        if (position >= list!!.size) {
            playListDetailVM.currentPosition = 0
            position = 0
        }

        val nextIndex = if (position == list!!.size - 1) 0 else position + 1
        val currentSong = list!![position]
        val nextSong = list!![nextIndex]

        bindTrackInfo(currentSong, nextSong)
    }

    fun isCurrentAlbumOffline(): Boolean {
        // Returns true when the device is connected, or when the player's current offline album is
        // this one.
        val playerService = isDeviceConnected() ||
                playerViewModel.currentOfflineAlbum?.id == albumId
        return playerService
    }

    fun loadPlaceholderImages() {
        // Both cover views show the shimmer placeholder until bindTrackInfo loads real covers.
        Glide.with(requireContext())
            .load("")
            .shimmerCoverImage(requireContext())
            .into(playlistBinding.image)

        Glide.with(requireContext())
            .load("")
            .shimmerCoverImage(requireContext())
            .into(playlistBinding.imageNext)
    }

    fun bindTrackInfo(current: TrackListItem?, next: TrackListItem?) {
        // Ignores a null track or a track from another album. A missing next track falls back to
        // the player's next song, and if both are null the next views keep their old content.
        if (current != null && current.albumId == currentAlbum.id) {
            Glide.with(requireContext())
                .load(current.cover_image_url)
                .shimmerCoverImage(requireContext())
                .into(playlistBinding.image)

            playlistBinding.txtTitleMain.text = current.title
            playlistBinding.txtTitleMain.invalidate()
            playlistBinding.txtTitleMain.visibility = View.VISIBLE
            playlistBinding.txtArtistMain.text = current.artist

            val nextTrack = next ?: pantherPlayerService()?.nextSong
            nextTrack?.let {
                Glide.with(requireContext())
                    .load(it.cover_image_url)
                    .shimmerCoverImage(requireContext())
                    .into(playlistBinding.imageNext)

                playlistBinding.txtTitleMainNext.text = it.title
                playlistBinding.txtArtistMainNext.text = it.artist
            }
        }
    }

    fun onTrackTypeChanged(trackType: TrackListItem.TrackType?) {
        // The next-track state applies only when the player is on this album and the type is not
        // SONG, null included.
        if (trackType == TrackListItem.TrackType.SONG || pantherPlayerService()?.currentAlbumId() != albumId) {
            updatePlayButtonState()
        } else {
            showNextTrackState()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCarouselStateEvent(event: CarouselStateEvent) {
        // Records the latest position of each carousel by key. onPlaylistDetailLoaded applies it
        // on the next render, and onDestroy clears it.
        playListDetailVM.selectedMap[event.key] = event.position
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayerStateEvent(event: PlayerStateEvent) {
        // Events for other albums are ignored.
        if (event.albumId == albumId) {
            onTrackTypeChanged(event.trackType)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetSongEvent(event: SetSongEvent) {
        if (event.albumId == albumId) {
            // indexOf returns -1 for a song not in the list, which leaves currentPosition
            // unchanged. The card is still bound, and bindTrackInfo then checks the album.
            list?.indexOf(event.currentSong)?.let {
                if (it > -1) playListDetailVM.currentPosition = it
            }
            bindTrackInfo(event.currentSong, event.nextSong)
        }
    }

    fun updatePlayButtonState(playAnimation: Boolean = false) {
        playlistBinding.playButton.fadeIn()
        playlistBinding.nowLabel.text = getString(R.string.now_tag)
        playlistBinding.timeline.visibility = View.VISIBLE
        // && binds tighter than ||, so playAnimation true alone forces the playing state.
        // Otherwise the player must be playing and on this album.
        if (miniPlayerManager().isPlaying() && pantherPlayerService() != null && pantherPlayerService()?.albumId == albumId || playAnimation) {
            playlistBinding.timeline.playAnimation()
            playlistBinding.playButton.play()
        } else {
            playlistBinding.playButton.pause()
            playlistBinding.timeline.pauseAnimation()
        }
    }

    fun applyToolbarTint(bitmap: Bitmap) {
        // Brightness above 150 gives black icons. 150 or less, including exactly 150, gives white.
        val brightness = BALImageUtils.calculateBrightness(bitmap)
        playlistBinding.toolbar.tintBackButton(
            ContextCompat.getColor(
                requireContext(), if (brightness > 150) android.R.color.black else android.R.color.white
            )
        )
        playlistBinding.toolbar.tintRightView(
            ContextCompat.getColor(
                requireContext(), if (brightness > 150) android.R.color.black else android.R.color.white
            )
        )
    }

    private fun downloadPlaylistTracks(list: ArrayList<TrackListItem>) {
        // The application context is taken before launch, so the coroutine never calls
        // requireContext and keeps working after the fragment detaches.
        val appContext = requireContext().applicationContext
        GlobalScope.launch (Dispatchers.IO){
            delay(175)
            val playlist = OfflineUtils.buildOfflinePlaylist(
                appContext,
                albumId,
                detailResponse?.revision ?: "",
                list,
                playListDetailVM.currentPosition
            )
            // The offline playlist starts at the current position and is registered under this
            // album id.
            BALExoDownloadManager.instance(appContext).addExoDownload(playlist, playlistId = albumId)
            OfflineUtils.downloadImages(
                appContext,
                albumId,
                arrayListOf<String>().apply {
                    list.forEach { it.cover_image_url?.let { add(it) } }
                    currentAlbum.cover_image_url?.let { add(it) }
                    currentAlbum.og_image_url?.let { add(it) }
                }
            )
        }
    }

    override fun onDestroy() {
        // The guard covers a destroy before configureView ran. Clearing the activity-scoped state
        // keeps the next playlist from inheriting this scroll or these carousel positions.
        if (::playListDetailVM.isInitialized) {
            playListDetailVM.scrollY = 0
            playListDetailVM.selectedMap = HashMap()
        }
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Removes any pending progress polls, so progressRunnable does not run for this fragment
        // after it is destroyed.
        handler.removeCallbacks(progressRunnable)
    }

    override fun onPause() {
        super.onPause()
        if (::playListDetailVM.isInitialized) {
            // Saved here and applied by restoreScrollState when the view is configured again.
            playListDetailVM.scrollY = playlistBinding.playlistContent.scrollY
        }
    }

    override fun backBtnEnabled(): Boolean {
        return true
    }

    /**
     * Cancels polling, then after 200 ms resets the bar to 0 and fades it out. The delay lets a
     * poll already running finish first.
     */
    fun updateDownloadingAction() =
        GlobalScope.launch(Dispatchers.Main) {
            handler.removeCallbacks(progressRunnable)
            delay(200)
            playlistBinding.progressDownload.progress = 0
            playlistBinding.progressDownload.fadeOut(true)
        }
}
