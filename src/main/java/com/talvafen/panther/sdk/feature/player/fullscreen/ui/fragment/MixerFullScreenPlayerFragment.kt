/*
 * Drives a full-screen player for a mix: it loads the mix's songs, lets the user page through them
 * in a list that wraps around, and limits skipping per album. Songs come either from the offline
 * store or from the view model's mix request, and both paths end in setupPlaylist. setupPlaylist
 * fills the track list through setPlaylist and updateTracks, then either resumes the track the
 * player already holds or starts the mix. peekSong then shows one track's title, cover, favorite
 * state and controls, and keeps currentSongPosition in step with playerViewModel.currentPosition.
 * The skip buttons, pager touches and seek bar all check BALPlayerSkipManager, and jingle tracks
 * block forward moves.
 */
package com.talvafen.panther.sdk.feature.player.fullscreen.ui.fragment

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.talvafen.commons.api.pojo.response.playlistdetail.DetailResponse
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.commons.api.pojo.response.timeline.Article
import com.talvafen.commons.extensions.setSafeOnClickListener
import com.talvafen.commons.extensions.roundSmallCover
import com.talvafen.commons.extensions.memoryTreatment
import com.talvafen.commons.others.VMEvent
import com.talvafen.commons.utils.BALConnectivityUtils
import com.talvafen.commons.utils.BALLinkUtils
import com.talvafen.commons.utils.BALSnackBarUtils
import com.talvafen.commons.R
import com.talvafen.panther.sdk.commons.utils.DeeplinkShareUtils
import com.talvafen.panther.sdk.feature.favorites.BALFavoritesUtils
import com.talvafen.panther.sdk.feature.favorites.repository.FavoritesTrackIModelResponse
import com.talvafen.panther.sdk.feature.mixer.ui.viewmodels.MixerViewModel
import com.talvafen.panther.sdk.feature.player.cast.BALCastPlayerManager
import com.talvafen.panther.sdk.feature.player.manager.BALPlayerManager
import com.talvafen.panther.sdk.feature.player.miniplayer.BALMiniPlayerManager
import com.talvafen.panther.sdk.managers.BALPlayerSkipManager
import com.talvafen.panther.sdk.ui.fragment.FragmentNavigator
import com.talvafen.panther.sdk.ui.fragment.newsfragment.NewsNavigationEvent
import com.talvafen.panther.sdk.ui.playerView.PlayerSkipEvent
import com.bumptech.glide.Glide
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

class MixerFullScreenPlayerFragment : FullScreenPlayerFragment() {

    /**
     * Assigned in configureView, so every member that uses it must run after that call.
     */
    private lateinit var skipManager: BALPlayerSkipManager
    /**
     * Start x of the current pager drag, used only when the current album can skip and the current
     * track is a jingle.
     */
    private var touchStartX = 0f
    private val mixerViewModel: MixerViewModel by viewModels()
    /**
     * Set by onLoadFailed and cleared each time a song is shown in peekSongDispatch;
     * canExecuteOnBackPressed reads it so the user can still go back after a failed load.
     */
    val loadFailed = AtomicBoolean(false)
    /**
     * -1 means no song has been shown yet; peekSongDispatch and onTracksListPageSelected use that
     * value to skip the page animation or ignore the first page selection.
     */
    private var currentSongPosition = -1

    fun setCurrentSongPosition(position: Int) {
        currentSongPosition = position
    }

    // region lifecycle

    override fun configureView() {
        super.configureView()
        // Must be assigned before any click or touch handler calls canSkipCurrentAlbum.
        skipManager = BALPlayerSkipManager.instance(requireContext())
        showFavoriteIcon()
        showTimesInfo()
        binding.lytAlbum.setOnClickListener {
            // Leaves the player first, then opens the details screen for the same mix id.
            activity?.onBackPressed()
            FragmentNavigator.openMixDetails(activity, currentAlbum.id)
        }
        // THIS IS A MIX. IT NAME MUST BE UPDATED
        mixerViewModel.getSingleMix(currentAlbum.id, false)
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed and
        // the album title follows the latest loaded mix name.
        mixerViewModel.singleMixItem.observe(viewLifecycleOwner) {
            binding.txtAlbumName.text = it.name
        }
    }

    // endregion

    // region playlist loading
    fun isPlayingTrack(songId: Int): Boolean {
        // Compares the player's current item id with songId; when offline, a match also needs the
        // stored offline album to be this album, so the same song id in another album counts as
        // not playing.
        val idOnPlayer = miniPlayerManager().currentSongItemId()
        return if (idOnPlayer?.toInt() == songId) {
            if (!isDeviceConnected()) {
                val offlineAlbum = playerViewModel.currentOfflineAlbum
                offlineAlbum?.id == currentAlbumId
            } else {
                true
            }
        } else {
            false
        }
    }

    override fun loadSongs() {
        super.loadSongs()
        // Without an initialized album there is nothing to load, so the failure path runs, which
        // also sets loadFailed.
        if (isAlbumInitialized()) loadAlbumSongs()
        else onLoadFailed()
    }

    private fun loadAlbumSongs() {
        // When online, an offline copy of this same album is still used first; the network mix
        // request runs only when no matching offline album is stored.
        if (isDeviceConnected()) {
            val album = playerViewModel.currentOfflineAlbum
            if (album != null && album.id == currentAlbumId) loadOfflineSongs()
            else loadMixSongs()
        } else loadOfflineSongs()
    }

    fun loadOfflineSongs() {
        playlistTracks =
            playerViewModel.getOfflineSongsList(requireContext(), currentAlbum.id)
        // A null or empty offline list counts as a failed load, and setupPlaylist is not called.
        if (playlistTracks.isNullOrEmpty()) {
            onLoadFailed()
            return
        }
        setupPlaylist()
    }

    private fun loadMixSongs() {
        playerViewModel.getMixSongs(currentAlbum)
        // Observes with the fragment as owner; each event is handled once through VMEvent, so a
        // content value already used is not applied again.
        playerViewModel.songs.observe(this, {
            onDetailResponseLoaded(it)
        })
        // Error handling is set up after the request starts, using the parent's behavior.
        setupErrorBehavior()
    }

    private fun onDetailResponseLoaded(vmEvent: VMEvent<DetailResponse>?) {
        if (vmEvent != null) {
            val content = vmEvent.getContentIfNotHandled()
            if (content != null) {
                // The detail response is kept for later cover lookups in track_schedule and for
                // the articles passed to setPlaylist.
                detailResponse = content
                detailResponse?.let {
                    BALPlayerManager.getInstance().updateRevisionStatus(it.id, it.revision)
                }
                // An empty or missing track_list leaves playlistTracks as it was, and
                // setupPlaylist still runs with the previous list.
                if (!content.track_list.isNullOrEmpty()) {
                    content.track_list?.let {
                        playlistTracks = it as ArrayList<TrackListItem>
                    }
                }
                setupPlaylist()
            }
        }
    }

    private fun setupPlaylist() {
        // Runs on the main thread because it touches views and may suspend in delay before
        // starting playback.
        GlobalScope.launch(Dispatchers.Main) {
            if (!playlistTracks.isNullOrEmpty()) {
                val mixId = currentAlbum.id
                BALMiniPlayerManager.getInstance().mixPlaying(mixId)
                playerViewModel.currentAlbum = currentAlbum
                var currentPosition = playerViewModel.currentPosition
                // A stored position is reused only if it is inside the list; for example, a stored
                // position of 7 with 5 tracks falls through to a random start position.
                if (currentPosition != -1 && currentPosition < playlistTracks!!.size) {
                    // counter is correct. NO MORE WORK TO DO
                } else currentPosition = playerViewModel.buildRandomSongPosition(playlistTracks)
                val currentSongId = playlistTracks!![currentPosition].id
                val isPlayingThisSong =
                    miniPlayerManager().isCurrentSongPlaying(currentSongId)
                // An id of null or -1 cannot be played, so the load is marked failed instead.
                if (currentSongId == null || currentSongId.toInt() == -1) onLoadFailed()
                else {
                    pantherPlayerService()?.apply {
                        addRecentAlbum(currentAlbum, "mix")
                        setPlaylist(playlistTracks, detailResponse)
                        // When the player already holds this track, only the screen is synced.
                        // Playback resumes only if forcePlay is set and the song is not already
                        // playing; otherwise the current play state is kept.
                        if (isPlayingTrack(currentSongId)) {
                            peekSong(currentPosition)
                            onTrackDuration(playerViewModel.currentDuration)
                            val shouldPlay = if (forcePlay && !isPlayingThisSong) {
                                pantherPlayerService()?.onResume()
                                true
                            } else isPlayingThisSong
                            onPlayPlayer(shouldPlay)
                        } else {
                            // Waits loadingViewDelay before handing the list to the service and
                            // starting at currentPosition.
                            delay(loadingViewDelay)
                            setPlayLists(playlistTracks, detailResponse, currentPosition)
                            playRadio(currentPosition, currentAlbum.id, currentAlbum.name)
                        }
                    }
                }
            }
        }
    }

    // endregion

    // region listeners

    override fun onListItemClicked() {
        super.onListItemClicked()
        // currentTrack is only meaningful once tracks has items, so empty lists do nothing.
        if (tracks.isEmpty()) return
        // A track's article is an id that openArticle looks up in the list loaded with the detail
        // response.
        currentTrack.article?.apply { openArticle(this) }
    }

    override fun onShareBtnClicked() {
        if (tracks.isEmpty()) return
        DeeplinkShareUtils.share(requireContext(), currentTrack, currentAlbumId)
    }

    override fun buildClicks() {
        super.buildClicks()
        binding.skipBackwardBtn.visibility = View.VISIBLE
        binding.skipForwardBtn.visibility = View.VISIBLE
        binding.skipForwardBtn.setSafeOnClickListener {
            // Forward skip needs skips left and a non-jingle track; otherwise the skip manager is
            // told the skip was blocked.
            if (canSkipCurrentAlbum() && !currentTrack.jingle) {
                GlobalScope.launch(Dispatchers.Main) {
                    // Wraps from the last index to 0. For example, with 5 tracks at position 4 the
                    // pager moves to 0, and onTracksListPageSelected then reads this as a forward
                    // skip.
                    val nextItem = if (currentSongPosition == playlistTracks?.size!! - 1
                    ) 0
                    else currentSongPosition + 1
                    binding.tracksListPager.setCurrentItem(nextItem, true)
                    tracksListAdapter?.notifyDataSetChanged()
                }
            } else BALPlayerSkipManager.instance(requireContext()).onSkipBlocked(currentAlbumId)
        }

        binding.skipBackwardBtn.setSafeOnClickListener {
            if (canSkipCurrentAlbum()) {
                GlobalScope.launch(Dispatchers.Main) {
                    // Wraps from 0 to the last index, or to 0 when the list is null. Unlike
                    // forward skip, a jingle does not block going back.
                    val previousItem =
                        if (currentSongPosition == 0) playlistTracks?.lastIndex ?: 0
                        else currentSongPosition - 1
                    binding.tracksListPager.setCurrentItem(previousItem, true)
                    tracksListAdapter?.notifyDataSetChanged()
                }
            } else BALPlayerSkipManager.instance(requireContext()).onSkipBlocked(currentAlbumId)
        }
    }

    override fun onPlayBtnClicked() {
        if (isPlaying) pantherPlayerService()?.onPause()
        else pantherPlayerService()?.onResume()
    }

    override fun canExecuteOnBackPressed(): Boolean {
        // Back is allowed once a track is shown, during an ad, or after a failed load, so a failed
        // screen can still be closed.
        return isTrackInitialized() || isAdPlaying() || loadFailed.get()
    }

    override fun onNewTrackPlayed(songId: Int, songPosition: Int) {
        super.onNewTrackPlayed(songId, songPosition)
        // Moves the pager and header to the position the service reports as now playing.
        peekSong(songPosition)
    }

    fun updateSkipButtons() {
        updateSeekBarState()
        // Back skip depends only on skips left, while forward skip also needs a non-jingle track;
        // each icon is tinted primary when enabled and muted when not.
        binding.skipBackwardImg.isEnabled = canSkipCurrentAlbum()
        ImageViewCompat.setImageTintList(
            binding.skipBackwardImg, ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    if (canSkipCurrentAlbum()) com.talvafen.panther.sdk.R.color.balIconPrimary
                    else com.talvafen.panther.sdk.R.color.balIconMuted
                )
            )
        )
        binding.skipForwardImg.isEnabled = canSkipCurrentAlbum() && !isCurrentTrackJingle()
        ImageViewCompat.setImageTintList(
            binding.skipForwardImg, ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    if (canSkipCurrentAlbum() && !isCurrentTrackJingle()) com.talvafen.panther.sdk.R.color.balIconPrimary
                    else com.talvafen.panther.sdk.R.color.balIconMuted
                )
            )
        )
    }

    override fun onCastPlayerStart() {
        super.onCastPlayerStart()
        updateSeekBarState()
    }

    override fun onCastPlayerStop() {
        super.onCastPlayerStop()
        updateSeekBarState()
    }

    @SuppressLint("ClickableViewAccessibility")
    fun updateSeekBarState() {
        // Cast playback is checked first, so while it is available the seek bar stays locked even
        // for normal tracks.
        if (BALCastPlayerManager.getInstance().isCastPlayerAvailable()) {
            binding.sbProgress.apply {
                // mutate keeps the alpha change on this seek bar's own thumb drawable and not on a
                // shared copy.
                thumb.mutate().alpha = 0
                splitTrack = false
                isFocusableInTouchMode = false
                // Returning true from the listener swallows every touch, so the bar cannot be
                // dragged.
                setOnTouchListener { view, event -> consumeTouch(view, event) }
            }
        } else if (isCurrentTrackJingle() || !canSkipCurrentAlbum()) {
            binding.sbProgress.apply {
                thumb.mutate().alpha = 0
                splitTrack = false
                isFocusableInTouchMode = false
                setOnTouchListener { view, event -> ignoreTouch(view, event) }

            }
        } else {
            binding.sbProgress.apply {
                thumb.mutate().alpha = 255
                splitTrack = true
                isFocusableInTouchMode = true
                // performClickOnTouch returns false, so the seek bar still gets the touch and can
                // be dragged.
                setOnTouchListener { view, event -> performClickOnTouch(view, event) }
            }
        }
    }

    // endregion

    // region helpers

    override fun onLoadFailed() {
        // The flag is set before the parent's handling so that canExecuteOnBackPressed already
        // sees it.
        loadFailed.set(true)
        super.onLoadFailed()
    }

    private fun canSkipCurrentAlbum(): Boolean = skipManager.hasSkips(currentAlbumId)

    private fun isCurrentTrackFavorite(): Boolean {
        // Matches by track id against favoritesList.
        return favoritesList.any { it.id == currentTrack.id }
    }

    fun isCurrentTrackJingle(): Boolean = currentTrack.jingle

    // endregion

    override fun onFavoriteClicked() {
        if (isCurrentTrackFavorite()) BALFavoritesUtils.removeFavorite(requireContext(), currentTrack)
        else {
            currentTrack.also {
                // The track is stamped with the current time in milliseconds before it is added as
                // a favorite.
                it.last_date_added = System.currentTimeMillis()
            }
            BALFavoritesUtils.addFavorite(requireContext(), currentTrack)
        }
    }

    /**
     * Marks the list as circular, which matches the wrap-around in the skip buttons and in
     * onTracksListPageSelected.
     */
    override fun isCircularList(): Boolean = true

    private fun openArticle(articleId: Int) {
        // Only the first article with a matching id is used. An external link opens outside the
        // app; otherwise a NewsNavigationEvent is posted. A null list does nothing.
        articles?.forEach {
            if(articleId == it.id){
                if (!it.external_link.isNullOrEmpty()) {
                    BALLinkUtils.openExternalLink(requireActivity(), it.external_link)
                } else EventBus.getDefault().post(NewsNavigationEvent(it))
                return
            }
        }

    }

    var playlistTracks: ArrayList<TrackListItem>? = null
    var tracks: List<TrackListItem> = ArrayList<TrackListItem>()
    var articles: List<Article>? = null
    /**
     * A null playlist leaves tracks and articles unchanged; otherwise a copy of the list becomes
     * the shown tracks.
     */
    private fun setPlaylist(playlist: ArrayList<TrackListItem>?, response: DetailResponse? = null) {
        if (playlist == null) return
        updateTracks(playlist.toMutableList(),response?.articles)
    }

    private fun updateTracks(it: List<TrackListItem>, articleList: List<Article>?) {
        articles = articleList
        tracks = it
        tracksListAdapter?.apply {
            setSongs(tracks)
            notifyDataSetChanged()
        }
        if (tracks.isEmpty()) {
            // An empty list pauses any playback in progress and does not touch the skip count.
            if (isPlaying) pantherPlayerService()?.onPause()
        } else if (!BALPlayerSkipManager.instance(requireContext()).hasSkips(currentAlbumId)) {
            BALPlayerSkipManager.instance(requireContext()).onSkipCountChanged(
                currentAlbumId,
                currentAlbum.name.orEmpty()
            )
        }
    }

    private fun peekSong(songPosition: Int) {
        // Ignored when the fragment is detached, or when the position is outside the shown tracks.
        if(!isAdded) return
        if (tracks.isEmpty() || songPosition>= tracks.size) return
        GlobalScope.launch(Dispatchers.Main) {
            peekSongDispatch(songPosition)
        }
    }

    private fun peekSongDispatch(songPosition: Int) {
        loadFailed.set(false)
        // The pager moves only on a real change and animates only when a previous position exists,
        // so the first song appears without an animation.
        if (currentSongPosition != songPosition) {
            val shouldAnimatePageChange = currentSongPosition != -1
            currentSongPosition = songPosition
            playerViewModel.currentPosition = songPosition
            binding.tracksListPager.setCurrentItem(songPosition, shouldAnimatePageChange)
        }
        tracksListAdapter?.notifyDataSetChanged()
        currentTrack = tracks[songPosition]
        loadSongCover(currentTrack.cover_image_url)
        binding.txtTitleMain.text = currentTrack.title
        binding.txtArtistMain.text = currentTrack.artist
        val currentPlaylistInfo =
            detailResponse?.track_schedule?.find { it?.track == currentTrack.id }?.playlistInfo
        var coverURl = currentPlaylistInfo?.coverUrl
        if (currentPlaylistInfo == null || coverURl == null) {
            coverURl = currentAlbum.og_image_url
        }
        // This album id is what loadFavoriteStatus later sends as the id for the favorites
        // request.
        currentTrack.albumId = currentPlaylistInfo?.id ?: currentAlbumId
        Glide.with(requireContext()).load(coverURl).memoryTreatment().roundSmallCover().into(binding.imgAlbum)
        showCommandsContainer()
        // The progress bar is reset to 0 and the skip buttons refreshed for the new track before
        // the duration is applied.
        setProgress(0)
        updateSkipButtons()
        loadFavoriteStatus()
        loadSections()
        hideListLoader()
        onTrackDuration(currentTrack.duration)
    }

    private fun loadFavoriteStatus() {
        // Favorites are requested only with internet access; offline, a snackbar shows the offline
        // message instead.
        if (BALConnectivityUtils.isInternetAvailable(requireContext())) {
            val trackId = currentTrack.albumId
            playerViewModel.downloadFavoritesTrack(trackId).observe(this,
                Observer<FavoritesTrackIModelResponse> { data ->
                    onFavoritesLoaded(data)
                })
        } else {
            BALSnackBarUtils.show(activity, requireActivity().getString(R.string.offline_info))
        }

    }

    private fun onFavoritesLoaded(data: FavoritesTrackIModelResponse?) {
        if (data != null) {
            var favoriteTracks = ArrayList<TrackListItem>()
            // Wraps each returned id in a TrackListItem, then checks whether the current track's
            // id is among them.
            data.trackId!!.forEach { trackId ->
                val newTrack = TrackListItem(id = trackId.toInt())
                favoriteTracks.add(newTrack)
            }
            val isInFavorites = favoriteTracks.find { it.id == currentTrack.id } != null
            // Main.immediate updates the favorite icon at once when already on the main thread.
            GlobalScope.launch(Dispatchers.Main.immediate) {
                updateFavoritesStatus(isInFavorites)
            }
        }
    }

    private fun onTracksPagerTouch(view: View, event: MotionEvent): Boolean {
        var intercept = false
        // The branches are checked in order, and returning true swallows the touch so the pager
        // does not move. Touches pass through before a track is shown and are blocked during ads
        // or while the pager is loading.
        if (!isTrackInitialized()) intercept = false
        else if (isAdPlaying() || !isPagerLoaded) intercept = true
        else if (canSkipCurrentAlbum() && !isCurrentTrackJingle()) {
            // this makes the target swipe
            intercept = false
        } else if (!canSkipCurrentAlbum()) {
            // With no skips left, every touch is blocked and reported to the skip manager.
            BALPlayerSkipManager.instance(requireContext()).onSkipBlocked(currentAlbumId)
            intercept = true
        } else if (event.action == MotionEvent.ACTION_DOWN) {
            touchStartX = event.x
            intercept = false
        } else if (event.action == MotionEvent.ACTION_MOVE) {
            try {
                // touchStartX is reset on each move, so distanceX is the change since the last
                // event. For example, moving from x=300 to x=280 gives -20, a leftward drag, which
                // is blocked as a jingle skip.
                val distanceX = event.x - touchStartX
                touchStartX = event.x
                if (distanceX < 0 && isCurrentTrackJingle()) {
                    BALPlayerSkipManager.instance(requireContext()).onJingleSkip()
                    intercept = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (event.action == MotionEvent.ACTION_UP) {
            // On release, the distance is measured from the last move or down point; a leftward
            // value blocks the jingle skip again.
            val distanceX = event.x - touchStartX
            if (distanceX < 0 && isCurrentTrackJingle()) {
                BALPlayerSkipManager.instance(requireContext()).onJingleSkip()
                intercept = true
            }
        }
        return intercept
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun buildTracksListPager() {
        super.buildTracksListPager()
        // The handler is attached to the pager's first child, after the parent has built the
        // pager.
        binding.tracksListPager.getChildAt(0)
            .setOnTouchListener { view, event ->
                onTracksPagerTouch(view, event)
            }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayerSkipEvent(event: PlayerSkipEvent) {
        updateSkipButtons()
    }

    override fun onListLeftSwiped() {
        super.onListLeftSwiped()
        // A left swipe on a jingle is reported as a jingle skip; any other swipe asks the skip
        // manager whether the album can skip.
        if (isCurrentTrackJingle()) skipManager.onJingleSkip()
        else {
            skipManager.canSkip(currentAlbumId)
        }
    }

    override fun onListRightSwiped() {
        super.onListRightSwiped()
        skipManager.canSkip(currentAlbumId)
    }

    override fun onTracksListPageSelected(position: Int) {
        super.onTracksListPageSelected(position)
        // Ignored until a first song has been shown.
        if(currentSongPosition==-1) return
        if (currentSongPosition == position) loadFavoriteStatus()
        else {
            GlobalScope.launch(Dispatchers.Main) {
                // Waits 60 ms, then stops if the fragment or its view has gone, because the code
                // below touches views.
                delay(60)
                if (!isAdded || view == null) return@launch
                if (!isAdPlaying()) {
                    // Wrap cases are checked first. For example, with 5 tracks, moving from 0 to 4
                    // is a backward skip and from 4 to 0 is a forward skip; other moves compare
                    // the two indexes.
                    if (this@MixerFullScreenPlayerFragment.currentSongPosition == 0 && playlistTracks != null && position == playlistTracks!!.lastIndex) pantherPlayerService()?.onSkipBackward()
                    else if (playlistTracks != null && this@MixerFullScreenPlayerFragment.currentSongPosition == playlistTracks!!.lastIndex && position == 0) pantherPlayerService()?.onSkipForward()
                    else if (this@MixerFullScreenPlayerFragment.currentSongPosition > position) pantherPlayerService()?.onSkipBackward()
                    else if (this@MixerFullScreenPlayerFragment.currentSongPosition < position) pantherPlayerService()?.onSkipForward()
                    // During an ad nothing runs, so the position is not updated either.
                    this@MixerFullScreenPlayerFragment.currentSongPosition = position
                    playerViewModel.currentPosition = position
                    updateSkipButtons()
                    loadFavoriteStatus()
                }
            }
        }
    }

    private fun performClickOnTouch(
        view: View,
        ignored: MotionEvent
    ): Boolean {
        view.performClick()
        // Returning false lets the seek bar handle the touch after the click.
        return false
    }

    private fun consumeTouch(view: View, ignored: MotionEvent): Boolean {
        // Returning true swallows the touch, so the seek bar ignores it.
        return true
    }

    private fun ignoreTouch(view: View, ignored: MotionEvent): Boolean {
        return true
    }
}
