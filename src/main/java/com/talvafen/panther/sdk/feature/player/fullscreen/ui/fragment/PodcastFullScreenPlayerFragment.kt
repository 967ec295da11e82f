/*
 * Runs the full-screen player for a podcast album. It loads the album's episodes from the network
 * through the player view model or, when offline, from downloaded tracks, fills the pager with
 * them and starts playback through the player service. Swiping to another page asks the service to
 * play that episode. EventBus events from the player refresh the progress, the play state and the
 * pager position. lastPlayedIndex gates page handling until peekPodcast has placed the pager once,
 * so the pager's own first selection does not restart playback.
 */
package com.talvafen.panther.sdk.feature.player.fullscreen.ui.fragment

import com.talvafen.panther.sdk.managers.downloader.BALExoDownloadManager
import android.annotation.SuppressLint
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.talvafen.commons.api.pojo.response.playlistdetail.DetailResponse
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.commons.others.VMEvent
import com.talvafen.commons.utils.BALPodcastManager
import com.talvafen.panther.sdk.commons.utils.DeeplinkShareUtils
import com.talvafen.panther.sdk.ui.fragment.fragmentPlaylist.PlayerStateEvent
import com.talvafen.panther.sdk.ui.fragment.podcastFragment.PodcastPlayPausedEvent
import com.talvafen.panther.sdk.ui.fragment.podcastFragment.PodcastPlaybackEnded
import com.talvafen.panther.sdk.ui.playerView.PodcastDurationEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PodcastFullScreenPlayerFragment : FullScreenPlayerFragment() {
    private val podcastManager: Lazy<BALPodcastManager> = lazy {
        BALPodcastManager.getInstance()
    }

    /**
     * -1 means the pager has not been filled yet. onTracksListPageSelected ignores pages while it
     * is -1, and peekPodcast animates the pager only when it is not -1. onDestroy resets it.
     */
    private var lastPlayedIndex = -1

    override fun buildClicks() {
        super.buildClicks()
        // The seek bar and the two skip buttons are made visible here, so only this podcast
        // subclass shows them.
        binding.sbProgress.visibility = View.VISIBLE
        binding.imgPodBackward.visibility = View.VISIBLE
        binding.imgPodForward.visibility = View.VISIBLE

        binding.imgPodBackward.setOnClickListener {
            seekBackward()
        }

        binding.imgPodForward.setOnClickListener {
            seekForward()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun buildTracksListPager() {
        super.buildTracksListPager()

        // Swallow touches on the pager while an ad plays or the pager is still loading
        binding.tracksListPager.getChildAt(0).setOnTouchListener { _, _ ->
            isTrackInitialized() && (isAdPlaying() || !isPagerLoaded)
        }
    }

    override fun configureView() {
        super.configureView()

        showFavoriteIcon()
        showTimesInfo()
    }

    override fun loadSongs() {
        super.loadSongs()
        getPodcasts()
    }

    override fun onDestroy() {
        super.onDestroy()
        lastPlayedIndex = -1
    }

    override fun onFavoriteClicked() {
        // The album id and name are copied onto the track before it goes to the view model, so the
        // favorite carries its album.
        currentTrack.albumId = currentAlbum.id
        currentTrack.albumName = currentAlbum.name

        // Membership is found by id in favoritesList, which peekPodcast fills from the album's
        // favorites.
        val isFavorite = favoritesList.firstOrNull { it.id == currentTrack.id } != null
        playlistVM.onFavoritesClicked(requireContext(), currentTrack, isFavorite)
    }

    override fun onPlayBtnClicked() {
        if (isPlaying) {
            // onProgressChangedStarted is called before the pause, the same order the seek helpers
            // use before onProgressChanged.
            pantherPlayerService()?.onProgressChangedStarted()
            pantherPlayerService()?.onPausePodcastPlayer()
        } else {
            pantherPlayerService()?.onStartPodcastPlayer()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    internal fun onPodcastDurationEvent(event: PodcastDurationEvent) {
        onTrackDuration(event.duration)
        setProgress(event.currentPosition.toInt())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    internal fun onPodcastPlayPausedEvent(event: PodcastPlayPausedEvent) {
        // The event reports a paused flag, so the play state passed on is its inverse.
        onPlayPlayer(!event.isPaused)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    internal fun onPodcastPlaybackEnded(event: PodcastPlaybackEnded) {
        // The pager is moved to the album's podcastIndex. The resulting page callback finds that
        // index equal to the position, so it rebinds the track without asking the service to play
        // it again.
        currentAlbum = event.album
        GlobalScope.launch(Dispatchers.Main) {
            binding.tracksListPager.setCurrentItem(event.album.podcastIndex, true)
        }
    }

    override fun onShareBtnClicked() {
        DeeplinkShareUtils.share(
            requireContext(),
            currentTrack,
            currentAlbumId
        )
    }

    override fun onTracksListPageSelected(position: Int) {
        super.onTracksListPageSelected(position)

        // Page changes are ignored until peekPodcast has set lastPlayedIndex. Without this gate,
        // the pager's initial selection would restart playback.
        if (lastPlayedIndex != -1) {
            GlobalScope.launch(Dispatchers.Main) {
                // After the short delay the fragment may already be detached, so the work stops
                // when it is not added or has no view.
                delay(60)
                if (!isAdded || view == null) return@launch

                if (!isAdPlaying()) {
                    currentTrack = currentAlbum.podcastItems[position]
                    bindTrack(currentTrack)

                    // Only a page that differs from the stored index starts a new episode. For
                    // example, swiping from 2 to 3 sets podcastIndex to 3 and calls onPlayPodcast.
                    // A pager move made by onPodcastPlaybackEnded already matches the index and
                    // only rebinds.
                    if (currentAlbum.podcastIndex != position) {
                        lastPlayedIndex = position
                        currentAlbum.podcastIndex = position
                        pantherPlayerService()?.onPlayPodcast(currentAlbum)
                    }

                    val isInFavorites = favoritesList.firstOrNull { it.id == currentTrack.id } != null
                    updateFavoritesStatus(isInFavorites)
                }
            }
        }
    }

    private fun podcastManagerInstance() = podcastManager.value

    private fun getPodcasts() {
        if (view == null) return
        // Without a playlist_url nothing is fetched, and peekPodcast works with whatever
        // podcastItems already holds. It reports a failure if that list is empty.
        if (currentAlbum.playlist_url.isNullOrEmpty()) {
            hideLoader()
            peekPodcast()
            return
        }
        // Online results arrive through the songs LiveData, then go to onDetailResponse and from
        // there to peekPodcast.
        if (isDeviceConnected()) {
            playerViewModel.getSongs(currentAlbum, isAvailableOffline(), false)
            playerViewModel.songs.observe(viewLifecycleOwner, Observer {
                onDetailResponse(it)
            })
        } else {
            // When the device is offline and the album is not downloaded, podcastItems stays as it
            // is and peekPodcast decides from it.
            if (isAvailableOffline()) {
                val contentIds = BALExoDownloadManager.instance(requireContext()).idsForAlbum(currentAlbum.id)
                val items = mutableListOf<TrackListItem>()

                for (id in contentIds) {
                    // Keep one offline track per id
                    val tracksById = HashMap<Int, TrackListItem>()
                    for (track in playerViewModel.getOfflineSongsList(requireContext(), id.toInt())) {
                        // Tracks with the same id collapse to the last one returned for that
                        // content id. Ids are deduplicated per content id, not across content ids.
                        tracksById[track.id!!] = track
                    }
                    for (key in tracksById.keys) {
                        items.add(tracksById[key]!!)
                    }
                }

                if (items.size > 1) {
                    // The tracks are sorted by descending id. For example, ids 5, 9, 7 become 9,
                    // 7, 5, and podcastIndex 0 then selects 9.
                    items.sortByDescending { it.id }
                }

                currentAlbum.podcastItems = items
                currentAlbum.podcastIndex = 0
            }

            peekPodcast()
        }
    }

    private fun peekPodcast() {
        // An empty list clears the current track and the playing episode, posts a not-playing
        // state for the album and shows the load failure.
        if (currentAlbum.podcastItems.isEmpty()) {
            currentTrack = TrackListItem()
            podcastManagerInstance().currentPlayingEpisode = -1
            EventBus.getDefault().post(PlayerStateEvent(currentAlbum.id, false))
            onLoadFailed()
        } else {
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                if (currentAlbum.podcastIndex == -1) {
                    // -1 means no episode has been chosen, so the last item is used. For example,
                    // 4 items give index 3.
                    currentAlbum.podcastIndex = currentAlbum.podcastItems.size - 1
                }
                tracksListAdapter?.setSongs(ArrayList(currentAlbum.podcastItems))
                // The pager animates only when it had been filled before. The first fill jumps
                // straight to the episode.
                binding.tracksListPager.setCurrentItem(currentAlbum.podcastIndex, lastPlayedIndex != -1)
                tracksListAdapter?.notifyDataSetChanged()

                // This is set only after the pager has moved, which is what enables
                // onTracksListPageSelected.
                lastPlayedIndex = currentAlbum.podcastIndex
                currentTrack = currentAlbum.podcastItems[lastPlayedIndex]
                showCommandsContainer()

                delay(loadingViewDelay)

                // If the mini player already holds this episode, its play state is mirrored and
                // nothing restarts. Otherwise the service is reset and plays the album from
                // lastPlayedIndex.
                if (miniPlayerManager().currentSongItemId() == currentTrack.id) {
                    val isPlaying = miniPlayerManager().isCurrentSongPlaying(currentTrack.id)
                    onPlayPlayer(isPlaying)
                } else {
                    onPlayPlayer(true)

                    pantherPlayerService()?.let { service ->
                        service.resetResponse()
                        service.onPlayPodcast(currentAlbum)
                        service.currentPlayingSongPosition = lastPlayedIndex
                    }
                }

                bindTrack(currentTrack)
                hideListLoader()

                playerViewModel.downloadFavoritesTrack(
                    playerViewModel.currentAlbum()?.id
                ).observe(viewLifecycleOwner, Observer {
                    if (it != null) {
                        val items = mutableListOf<TrackListItem>()
                        // The favorites response carries only ids, so each id is wrapped in a
                        // TrackListItem that holds just the id. That is enough for the id
                        // comparisons in this class.
                        for (i in it.trackId!!) {
                            items.add(TrackListItem(id = i.toInt()))
                        }

                        // The cached list is replaced, not merged, on every response.
                        favoritesList.clear()
                        favoritesList.addAll(items)

                        val isInFavorites =
                            favoritesList.firstOrNull { it.id == currentTrack.id } != null
                        GlobalScope.launch(Dispatchers.Main.immediate) {
                            updateFavoritesStatus(isInFavorites)
                        }
                    }

                })
            }
        }
    }

    private fun bindTrack(item: TrackListItem) {
        // A null id leaves currentPlayingEpisode unchanged.
        item.id?.let {
            podcastManagerInstance().currentPlayingEpisode = it
        }
        loadSongCover(item.cover_image_url)
        binding.txtTitleMain.text = item.title
        binding.txtArtistMain.text = item.artist

        loadSections()
    }

    companion object {
        private fun PodcastFullScreenPlayerFragment.seekBackward() {
            // Steps back 15 * 1000 units and clamps at 0. For example, progress 9000 becomes -6000
            // and then 0.
            var progress = binding.sbProgress.progress - 15 * 1000
            if (progress < 0) {
                progress = 0
            }
            pantherPlayerService()?.onProgressChangedStarted()
            pantherPlayerService()?.onProgressChanged(progress)
        }

        private fun PodcastFullScreenPlayerFragment.seekForward() {
            var progress = binding.sbProgress.progress + 15 * 1000
            if (progress > binding.sbProgress.max) {
                // Only values above max are clamped, and they go to max - 1. For example, max
                // 600000 with progress 590000 gives 605000, which becomes 599999. A result exactly
                // at max is passed through.
                progress = binding.sbProgress.max - 1
            }
            pantherPlayerService()?.onProgressChangedStarted()
            pantherPlayerService()?.onProgressChanged(progress)
        }

        private fun PodcastFullScreenPlayerFragment.onDetailResponse(it: VMEvent<DetailResponse>?) {
            if (it != null) {
                // The list is rebuilt only when the event yields non-null content.
                val response = it.getContentIfNotHandled()
                if (response != null) {
                    detailResponse = response
                    detailResponse?.let {
                        // The episode list is built from the album and the response, then
                        // peekPodcast fills the pager and starts playback.
                        currentAlbum.podcastItems = podcastManagerInstance().buildPodcastList(currentAlbum, it)
                        peekPodcast()
                    }
                }
            }
        }
    }
}
