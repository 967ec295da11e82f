/*
 * Runs the full-screen player for a playlist. It loads the tracks from the offline store or the
 * network, hands them to the player service, and keeps the pager, cover, titles, favorite state
 * and skip controls in step with the playing track. Loading runs loadSongs, then
 * loadSongsByConnectivity, then the offline or online path, then setupPlaylist, then applyPlaylist
 * and updateTracks. After that, peekSong shows a given position. Skip rules come per album from
 * BALPlayerSkipManager: with no skips left, or on a jingle, the skip buttons, pager swipes and
 * seek bar are blocked. Because the list is circular, pager page changes become service skips with
 * wrap-around.
 */
package com.talvafen.panther.sdk.feature.player.fullscreen.ui.fragment

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.activityViewModels
import com.talvafen.commons.R
import com.talvafen.commons.api.pojo.response.playlistdetail.DetailResponse
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.commons.api.pojo.response.timeline.Article
import com.talvafen.commons.extensions.setSafeOnClickListener
import com.talvafen.commons.others.VMEvent
import com.talvafen.commons.utils.BALConnectivityUtils
import com.talvafen.commons.utils.BALLinkUtils
import com.talvafen.commons.utils.BALSnackBarUtils
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.R as PantherR
import com.talvafen.panther.sdk.commons.utils.BALNavigatorUtils
import com.talvafen.panther.sdk.commons.utils.DeeplinkShareUtils
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.extensions.observeOnce
import com.talvafen.panther.sdk.extensions.visible
import com.talvafen.panther.sdk.feature.favorites.BALFavoritesUtils
import com.talvafen.panther.sdk.feature.favorites.repository.FavoritesTrackIModelResponse
import com.talvafen.panther.sdk.feature.mixer.BALMixerManager
import com.talvafen.panther.sdk.feature.mixer.model.MixItem
import com.talvafen.panther.sdk.feature.mixer.ui.MixerBottomSheetFragment
import com.talvafen.panther.sdk.feature.mixer.ui.viewmodels.MixerViewModel
import com.talvafen.panther.sdk.feature.player.cast.BALCastPlayerManager
import com.talvafen.panther.sdk.feature.player.manager.BALPlayerManager
import com.talvafen.panther.sdk.feature.player.miniplayer.BALMiniPlayerManager
import com.talvafen.panther.sdk.managers.BALPlayerSkipManager
import com.talvafen.panther.sdk.ui.fragment.newsfragment.NewsNavigationEvent
import com.talvafen.panther.sdk.ui.playerView.PlayerSkipEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Playlist flavour of the full-screen player that adds skip limits, jingle handling, favorites,
 * article links and the mixer button to the base player.
 */
internal class PlayListFullScreenPlayerFragment : FullScreenPlayerFragment() {

    private val mixerViewModel by activityViewModels<MixerViewModel>()


    /**
     * Raw track list from the offline store or the detail response; null until loaded.
     * setupPlaylist and the wrap-around of the skip buttons index into it.
     */
    private var playlistTracks : java.util.ArrayList<TrackListItem>? = null

    /**
     * Tracks the adapter shows and peekSong indexes. It is replaced only in updateTracks, with a
     * copy of playlistTracks.
     */
    private var tracks: List<TrackListItem> = ArrayList()
    /**
     * Pager position shown to the user. It is -1 until peekSong first moves the pager, and
     * onTracksListPageSelected ignores page changes while it is -1.
     */
    private var currentSongPosition = -1
    /**
     * Articles from the detail response, searched by id in openArticle. The offline path leaves
     * them null, so no article opens there.
     */
    private var articles: List<Article>? = null
    /**
     * Last x seen by the pager touch listener. It is reset on ACTION_DOWN and on every
     * ACTION_MOVE, so deltas are measured step by step.
     */
    private var touchStartX: Float = 0f

    /**
     * Assigned in configureView. Any skip check that runs before that throws, because the property
     * is lateinit.
     */
    private lateinit var skipManager: BALPlayerSkipManager

    override fun buildClicks() {
        super.buildClicks()

        // The skip buttons are shown only when playlist skipping is enabled, but their click
        // listeners are attached either way.
        if (BALPlayer.enablePlaylistSkip) {
            binding.skipBackwardBtn.visibility = View.VISIBLE
            binding.skipForwardBtn.visibility = View.VISIBLE
        }

        binding.skipForwardBtn.setSafeOnClickListener { onSkipForwardClicked(it) }
        binding.skipBackwardBtn.setSafeOnClickListener { onSkipBackwardClicked(it) }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun buildTracksListPager() {
        super.buildTracksListPager()

        // Child 0 of the pager is its inner scrolling view. Putting the listener there lets
        // onTrackPagerTouch consume swipes before the pager scrolls.
        val recyclerView = binding.tracksListPager.getChildAt(0)
        recyclerView.setOnTouchListener(this::onTrackPagerTouch)
    }

    override fun configureView() {
        super.configureView()

        // Must be set before any canSkipCurrentAlbum call, including those reached through
        // showFavoriteIcon or setupMixerButton.
        skipManager = BALPlayerSkipManager.instance(requireContext())

        showFavoriteIcon()
        showTimesInfo()

        setupMixerButton()
    }

    override fun loadSongs() {
        super.loadSongs()
        // Without an album there is nothing to look up, so loading fails at once.
        if (isAlbumInitialized()) loadSongsByConnectivity()
        else onLoadFailed()
    }

    override fun onCastPlayerStart() {
        super.onCastPlayerStart()
        // Seeking is disabled while a cast player is available, so the seek bar is re-evaluated
        // whenever casting starts or stops.
        updateSeekBarForSkips()
    }

    override fun onCastPlayerStop() {
        super.onCastPlayerStop()
        updateSeekBarForSkips()
    }

    override fun onFavoriteClicked() {
        // Toggles the favorite. Before adding, the track is stamped with the current time in
        // milliseconds.
        if (isCurrentTrackFavorite()) BALFavoritesUtils.removeFavorite(requireContext(), currentTrack)
        else {
            currentTrack.last_date_added = System.currentTimeMillis()
            BALFavoritesUtils.addFavorite(requireContext(), currentTrack)
        }
    }

    override fun onListItemClicked() {
        super.onListItemClicked()

        // currentTrack is meaningful only after tracks are loaded, so a list tap before then does
        // nothing here.
        if (tracks.isNotEmpty()) {
            currentTrack.article?.let(this::openArticle)
        }
    }

    override fun onListLeftSwiped() {
        super.onListLeftSwiped()

        // A left swipe on a jingle is reported as a jingle skip and does not use up a regular skip
        // check.
        if (currentTrack.jingle) skipManager.onJingleSkip()
        else skipManager.canSkip(currentAlbumId)
    }

    override fun onListRightSwiped() {
        super.onListRightSwiped()
        skipManager.canSkip(currentAlbumId)
    }

    override fun onNewTrackPlayed(oldPosition: Int, newPosition: Int) {
        super.onNewTrackPlayed(oldPosition, newPosition)
        // The service started another track; peekSong moves the pager there if needed and
        // refreshes the views.
        peekSong(newPosition)
    }

    override fun onPlayBtnClicked() {
        if (isPlaying) pantherPlayerService()?.onPause()
        else pantherPlayerService()?.onResume()
    }

    override fun onShareBtnClicked() {
        if (tracks.isNotEmpty()) DeeplinkShareUtils.share(requireContext(), currentTrack, currentAlbumId)
    }

    override fun onTracksListPageSelected(position: Int) {
        super.onTracksListPageSelected(position)

        val miniPlayerManager = BALMiniPlayerManager.getInstance()

        // Clears the mini player's mix marker on every page change.
        miniPlayerManager.mixPlaying(-1)

        // A page change before the first peekSong comes from the pager's own setup, not from the
        // user, so it is ignored.
        if (currentSongPosition == -1) return

        if (currentSongPosition == position) { //stands on same song
            refreshFavoritesStatus()
            return
        }

        // After 60 ms the fragment may be gone, hence the check. While an ad plays, the position
        // is not recorded, so the next change is compared against the old one.
        GlobalScope.launch(Dispatchers.Main) {

            delay(60L)
            if (!isAdded || view == null) return@launch

            if (!isAdPlaying()) {

                // Maps the pager move to a service skip. With 5 tracks, 0 to 4 skips backward
                // (wrap to end), 4 to 0 skips forward (wrap to start), 3 to 2 backward and 2 to 3
                // forward.
                if (currentSongPosition == 0 && playlistTracks != null && position == playlistTracks!!.lastIndex) {
                    pantherPlayerService()?.onSkipBackward() //move to the end
                } else if (playlistTracks != null && currentSongPosition == playlistTracks!!.lastIndex && position == 0) {
                    pantherPlayerService()?.onSkipForward() //move to the beginning
                } else if (currentSongPosition > position) {
                    pantherPlayerService()?.onSkipBackward() //move to the back
                } else if (currentSongPosition < position) pantherPlayerService()?.onSkipForward() //move to the forward

                // Recording the position here means the peekSong triggered by the service's new
                // track finds the pager already in place and does not move it again.
                setCurrentSongPosition(position)
                updateSkipButtons()
                refreshFavoritesStatus()
            }
        }
    }

    fun setupMixerButton() {
        // Shown only when both user mixing and this album's mixing are enabled.
        if (BALMixerManager.isUserMixingEnabled() && currentAlbum.mixingEnabled) {
            binding.addPlaylistToMixerButton.visible()
            binding.addPlaylistToMixerButton.setSafeOnClickListener {
                onAddToMixerClicked(it)
            }
        } else {
            binding.addPlaylistToMixerButton.gone()
        }
    }

    private fun loadAllMixers() {
        mixerViewModel.getAllMixers()
    }

    private fun onAddToMixerClicked(view: View) {
        // The observer is registered before the request, so the list it emits reaches
        // showMixerBottomSheet.
        mixerViewModel.mixerItemsForBottomSheets.observeOnce(viewLifecycleOwner, ::showMixerBottomSheet)
        mixerViewModel.getAllMixersForBottomSheets()
    }

    /**
     * Keeps the fragment's position and the view model's position equal; setupPlaylist reads the
     * view model's copy to restore the position.
     */
    private fun setCurrentSongPosition(position: Int) {
        currentSongPosition = position
        playerViewModel.currentPosition = position
    }

    private fun isCurrentTrackFavorite(): Boolean {
        // A track counts as favorite when any entry in favoritesList has the same id.
        return null != favoritesList.firstOrNull { it.id == currentTrack.id }
    }

    private fun isCurrentTrackJingle() = currentTrack.jingle

    /**
     * True only when the mini player is already on songId. When the device is offline, the stored
     * offline album must also be this album.
     */
    private fun isCurrentTrackAvailable(songId: Int): Boolean {
        val currentSongItemId = miniPlayerManager().currentSongItemId()

        return if (currentSongItemId != null && currentSongItemId == songId) {

            //Check is current album offline when device offline
            if (!isDeviceConnected()) {

                val currentOfflineAlbum = playerViewModel.getCurrentOfflineAlbum()

                if (currentOfflineAlbum == null || currentOfflineAlbum.id != currentAlbumId) {
                    return false
                }
            }

            true
        } else false
    }

    private fun loadSongsByConnectivity() {
        // When online, an album that is stored offline still loads from storage. When offline, the
        // offline list is always used, and an empty result fails.
        if (isDeviceConnected()) {
            val currentOfflineAlbum = playerViewModel.getCurrentOfflineAlbum()

            if (currentOfflineAlbum != null && currentOfflineAlbum.id == currentAlbumId) loadOfflineSongs()//Load offline album songs
            else loadOnlineSongs()//Load online songs
        } else loadOfflineSongs()//If device is offline, check offline album needed
    }

    private fun loadOfflineSongs() {
        playlistTracks = playerViewModel.getOfflineSongsList(requireContext(), currentAlbum.id)

        if (playlistTracks.isNullOrEmpty()) onLoadFailed()
        else  setupPlaylist()
    }

    private fun loadOnlineSongs() {

        //Load playlist track list
        playerViewModel.getSongs(currentAlbum, isAvailableOffline())
        // Results arrive as VMEvent objects in onTracksLoaded, which continues to setupPlaylist.
        playerViewModel.songs.observe(this, ::onTracksLoaded)

        setupErrorBehavior()
    }

    /**
     * Picks the start position: the view model's position if it is valid, otherwise a random one.
     * For example, a stored 7 with 5 tracks gets a random position. If the service is already on
     * that song, it is shown and the play state synced; otherwise the service is loaded and
     * started after loadingViewDelay.
     */
    private fun setupPlaylist() {

        GlobalScope.launch(Dispatchers.Main) {

            if (!playlistTracks.isNullOrEmpty()) {

                playerViewModel.setCurrentAlbum(currentAlbum)

                //1-Have configuration
                val index = playerViewModel.currentPosition

                //2-Set random song position
                val currentPosition = if (index == -1 || index >= playlistTracks!!.size) {
                    playerViewModel.buildRandomSongPosition(playlistTracks!!)
                } else index

                val item = playlistTracks!![currentPosition]
                val songId = item.id

                // check is service playing current song
                val isCurrentSongPlaying = miniPlayerManager().isCurrentSongPlaying(songId)

                // A missing or -1 id cannot be played or matched, so loading fails before the
                // service is touched.
                if (songId == null || songId == -1) {
                    onLoadFailed()
                    return@launch
                }

                pantherPlayerService()?.let {

                    it.addRecentAlbum(currentAlbum, "playlist")
                    // The adapter gets the tracks before the position is shown, because peekSong
                    // needs tracks to be filled.
                    applyPlaylist(playlistTracks, detailResponse)

                    if (isCurrentTrackAvailable(songId)) {

                        peekSong(currentPosition)
                        onTrackDuration(playerViewModel.currentDuration)

                        // With forcePlay, a paused current song is resumed. The value passed to
                        // onPlayPlayer is whether the song is now playing.
                        onPlayPlayer(if (forcePlay && !isCurrentSongPlaying) {
                            pantherPlayerService()?.onResume()
                            true
                        } else isCurrentSongPlaying)
                    } else {
                        // player is not on this song yet, start it after the loading delay
                        delay(loadingViewDelay)

                        // The list must be set on the service before playRadio starts at
                        // currentPosition.
                        it.setPlayLists(playlistTracks, detailResponse, currentPosition)
                        it.playRadio(currentPosition, currentAlbum.id, currentAlbum.name)
                    }
                }

            }
        }
    }

    private fun refreshFavoritesStatus() {

        val context = requireContext()

        // When offline, the favorite icon keeps its last state and only a snackbar is shown.
        if (BALConnectivityUtils.isInternetAvailable(context)) {

            val album = playerViewModel.currentAlbum()
            playerViewModel.downloadFavoritesTrack(album?.id).observeOnce(this, ::onFavoritesLoaded)

        } else {
            BALSnackBarUtils.show(activity, requireActivity().getString(R.string.offline_info))
        }
    }

    /**
     * Circular list: the pager moves from the last to the first track and back, which
     * onTracksListPageSelected turns into wrap-around skips.
     */
    override fun isCircularList() = true

    private fun canSkipCurrentAlbum(): Boolean {
        return skipManager.hasSkips(currentAlbumId)
    }

    private fun updateSkipButtons() {

        updateSeekBarForSkips()

        // Backward needs skips left. Forward also needs a non-jingle track, so a jingle can be
        // replayed but not skipped forward. Each tint follows its enabled state.
        binding.skipBackwardImg.isEnabled = canSkipCurrentAlbum()
        ImageViewCompat.setImageTintList(
            binding.skipBackwardImg,
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    if (canSkipCurrentAlbum()) PantherR.color.balIconPrimary
                    else PantherR.color.balIconMuted
                )
            ))

        binding.skipForwardImg.isEnabled = (canSkipCurrentAlbum() && !isCurrentTrackJingle())
        ImageViewCompat.setImageTintList(
            binding.skipForwardImg,
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    if (canSkipCurrentAlbum() && !isCurrentTrackJingle()) PantherR.color.balIconPrimary
                    else PantherR.color.balIconMuted
                )
            ))
    }

    private fun onSkipBackwardClicked(view: View) {
        if (canSkipCurrentAlbum()) {
            GlobalScope.launch(Dispatchers.Main) {
                // From position 0, backward wraps to the last index, or to 0 if the list is null.
                // Moving the pager makes onTracksListPageSelected issue the service skip.
                val position = if (currentSongPosition == 0) playlistTracks?.lastIndex ?: 0 else currentSongPosition - 1
                binding.tracksListPager.setCurrentItem(position, true)
                tracksListAdapter?.notifyDataSetChanged()
            }
        } else {
            // No skips left: the skip manager is told the skip was blocked, and the pager does not
            // move.
            BALPlayerSkipManager.instance(requireContext()).onSkipBlocked(currentAlbumId)
        }
    }

    private fun onSkipForwardClicked(view: View) {

        if (canSkipCurrentAlbum() && !currentTrack.jingle) {
            GlobalScope.launch(Dispatchers.Main) {
                // From the last index, forward wraps to 0. Example: with 5 tracks, 4 becomes 0.
                val position = if (currentSongPosition == playlistTracks!!.size -1) 0 else currentSongPosition+1

                binding.tracksListPager.setCurrentItem(position, true)
                tracksListAdapter?.notifyDataSetChanged()
            }
        } else {
            BALPlayerSkipManager.instance(requireContext()).onSkipBlocked(currentAlbumId)
        }
    }

    /**
     * Refreshes the skip buttons and the seek bar whenever a PlayerSkipEvent is delivered on the
     * main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayerSkipEvent(event: PlayerSkipEvent) {
        updateSkipButtons()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun updateSeekBarForSkips() {

        // Seeking is allowed only without a cast player, with skipping enabled, on a non-jingle
        // track and with skips left; every other case hides the thumb and blocks touch.
        if (!BALCastPlayerManager.getInstance().isCastPlayerAvailable() && BALPlayer.enablePlaylistSkip) {
            if (currentTrack.jingle || canSkipCurrentAlbum().not()) {

                //Remove thumb icon and split track color for disable skip forward or backward
                binding.sbProgress.thumb.mutate().alpha = 0
                binding.sbProgress.setSplitTrack(false)

                //Disable user touch events for seek bar
                binding.sbProgress.isFocusableInTouchMode = false
                // Returning true consumes every touch, so the seek bar never moves under the
                // user's finger.
                binding.sbProgress.setOnTouchListener { view, motionEvent -> return@setOnTouchListener true }
            } else {
                binding.sbProgress.thumb.mutate().alpha = 255
                binding.sbProgress.setSplitTrack(true)

                //Enable user touch events for seek bar
                binding.sbProgress.isFocusableInTouchMode = true
                binding.sbProgress.setOnTouchListener { view, motionEvent ->
                    view.performClick()
                    // Returning false hands the touch on to the seek bar's normal handling.
                    return@setOnTouchListener false
                }
            }
        } else {
            //Remove thumb icon and split track color for disable skip forward or backward
            binding.sbProgress.thumb.mutate().alpha = 0
            binding.sbProgress.setSplitTrack(false)

            //Disable user touch events for seek bar
            binding.sbProgress.isFocusableInTouchMode = false
            binding.sbProgress.setOnTouchListener { view, motionEvent -> return@setOnTouchListener true }
        }
    }

    private fun peekSong(songPosition: Int) {

        // Positions outside the loaded tracks are ignored, so tracks[songPosition] below stays in
        // range.
        if (isAdded() && tracks.isNotEmpty() && songPosition < tracks.size) {

            GlobalScope.launch(Dispatchers.Main) {
                // The player may have been closed by the time this runs; then there is nothing to show.
                if (!isAdded) return@launch

                //Move the pager when it is not on this position yet
                if (currentSongPosition != songPosition) {

                    // The first display jumps straight to the track; later moves animate.
                    val smoothScroll = currentSongPosition != -1

                    // The position is recorded before the pager moves, so the resulting
                    // onTracksListPageSelected sees the same position and only refreshes
                    // favorites, without a second service skip.
                    setCurrentSongPosition(songPosition)
                    binding.tracksListPager.setCurrentItem(songPosition, smoothScroll)
                }


                tracksListAdapter?.notifyDataSetChanged()

                currentTrack = tracks[songPosition]

                loadSongCover(currentTrack.cover_image_url)

                binding.txtTitleMain.text = currentTrack.title
                binding.txtArtistMain.text = currentTrack.artist

                showCommandsContainer()
                // The new track's progress starts from 0 until the player reports its own.
                setProgress(0)

                updateSkipButtons()

                refreshFavoritesStatus()

                loadSections()
                hideListLoader()

            }
        }
    }

    private fun onTrackPagerTouch(view: View, motionEvent: MotionEvent): Boolean {

        // Returning true consumes the event, so the pager does not scroll. With skipping disabled,
        // swipes are always blocked; before a track is set, they are always allowed.
        if (!BALPlayer.enablePlaylistSkip) return true
        if (!isTrackInitialized()) return false

        if (!isAdPlaying() && isPagerLoaded) {

            // Skips left on a regular track: the pager scrolls freely.
            if (canSkipCurrentAlbum() && !isCurrentTrackJingle()) return false

            // No skips left: every touch is blocked and reported as a blocked skip.
            if (!canSkipCurrentAlbum()) {
                BALPlayerSkipManager.instance(requireContext()).onSkipBlocked(currentAlbumId)
                return true
            }

            // Only a jingle with skips left reaches here. Leftward motion toward the next track is
            // blocked and reported, while rightward motion is allowed.
            when (motionEvent.action) {

                MotionEvent.ACTION_DOWN -> {
                    touchStartX = motionEvent.x
                    return false
                }

                MotionEvent.ACTION_MOVE -> {
                    try {
                        val currentX = motionEvent.x
                        val deltaX = currentX - touchStartX

                        // Update the touchStartX to the current position for the next move event
                        touchStartX = currentX

                        // A negative delta means the finger moved left. Example: DOWN at x=300 and
                        // MOVE to 280 gives -20, which is blocked on a jingle.
                        if (deltaX < 0) {
                            if (isCurrentTrackJingle()) {
                                BALPlayerSkipManager.instance(requireContext()).onJingleSkip()
                                return true
                            }
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                MotionEvent.ACTION_UP -> {
                    // touchStartX was last updated by the most recent MOVE, so this delta covers
                    // only the final step.
                    val deltaX = motionEvent.x -  touchStartX

                    if (deltaX < 0) {
                        if (isCurrentTrackJingle()) {
                            BALPlayerSkipManager.instance(requireContext()).onJingleSkip()
                            return true
                        }
                    }
                }
            }

            return false
        }

        // While an ad plays, or before the pager is loaded, swipes are blocked.
        return true
    }

    private fun onFavoritesLoaded(response: FavoritesTrackIModelResponse?) {
        response?.apply {
            
            val tracks = mutableListOf<TrackListItem>()
            
            // Favorite ids arrive as strings and are turned into items only so they can be
            // compared by id with the current track.
            trackId!!.forEach {
                tracks.add(TrackListItem(id = it.toInt()))
            }

            val found = tracks.firstOrNull { track ->
                track.id == currentTrack.id
            }

            val isCurrentTrackFavoriteSong = found != null

            // The favorite icon is updated on the main thread, at once if already there.
            GlobalScope.launch(Dispatchers.Main.immediate) { updateFavoritesStatus(isCurrentTrackFavoriteSong) }
        }
    }

    private fun showMixerBottomSheet(trackListForBottomSheets: ArrayList<MixItem>?) {
         // The sheet's callback reloads all mixers.
         MixerBottomSheetFragment(currentAlbum, trackListForBottomSheets!!) {
             loadAllMixers()
         }.let {
             BALNavigatorUtils.showBottomSheetDialog(requireActivity(), it)
         }
    }

    private fun openArticle(articleId: Int) {

        articles?.firstOrNull { articleId == it.id }?.apply {

            val externalLink = external_link

            // A non-empty external link opens outside the app; otherwise the article opens through
            // a NewsNavigationEvent.
            if (null != externalLink && 0 < externalLink.length) {
                BALLinkUtils.openExternalLink(requireActivity(), external_link)
            } else {
                EventBus.getDefault().post(NewsNavigationEvent(this))
            }
        }
    }

    private fun onTracksLoaded(event: VMEvent<DetailResponse>?) {

        // getContentIfNotHandled lets each loaded response be processed only once, even if the
        // observer fires again.
        event?.getContentIfNotHandled()?.let { detail ->
            detailResponse = detail

            detailResponse?.let {
                // The revision of this playlist is recorded in the player manager on every load.
                BALPlayerManager.getInstance().updateRevisionStatus(it.id, it.revision)
            }

            val trackList = detail.track_list

            // An empty or missing track list leaves playlistTracks as it was; if it was null,
            // setupPlaylist then does nothing.
            if (!trackList.isNullOrEmpty()) {
                detail.track_list?.also {
                    playlistTracks = it as java.util.ArrayList<TrackListItem>
                }
            }

            setupPlaylist()
        }
    }

    private fun applyPlaylist(response: java.util.ArrayList<TrackListItem>?, detail: DetailResponse? = null) {
        // The list is copied into a mutable list; the articles come from the detail response, so
        // they are null when no detail is passed.
        response?.run {updateTracks(toMutableList(), detail?.articles) }
    }

    private fun updateTracks(list: List<TrackListItem>, articleList: List<Article>?) {

        articles = articleList
        tracks = list

        tracksListAdapter?.setSongs(tracks)
        tracksListAdapter?.notifyDataSetChanged()

        if (tracks.isEmpty()) {
            // An empty playlist pauses playback if it is playing.
            if (isPlaying) pantherPlayerService()?.onPause()
        } else {
            // A non-empty playlist with no skips left reports a skip count change, using the album
            // name or an empty string when the name is null.
            if (!BALPlayerSkipManager.instance(requireContext()).hasSkips(currentAlbumId)) {
                BALPlayerSkipManager.instance(requireContext()).onSkipCountChanged(currentAlbumId, currentAlbum.name.orEmpty())
            }
        }
    }
}
