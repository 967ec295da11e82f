/*
 * Runs an abstract podcast list screen that turns taps on episodes into playback or navigation. It
 * looks up the episode's album in `albums`, builds that album's play queue from `list` (or only
 * the downloaded episodes when offline) and hands the album to the player service. It also opens
 * an episode detail page. Main-thread EventBus subscribers keep `podcastAdapter` in step with
 * playback start, stop, progress and track updates. BALPodcastManager's `currentPlayingEpisode`
 * carries the playing episode id between these handlers, and each lookup returns early when
 * nothing matches.
 */
package com.talvafen.panther.sdk.ui.fragment.podcastFragment

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.talvafen.commons.api.pojo.response.playlistdetail.DetailResponse
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.commons.db.Album
import com.talvafen.commons.utils.BALPodcastManager
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.extensions.safeNavigate
import com.talvafen.panther.sdk.feature.favorites.CloseFullScreenEvent
import com.talvafen.panther.sdk.feature.favorites.repository.FavoritesTrackIModelResponse
import com.talvafen.panther.sdk.managers.downloader.BALExoDownloadManager
import com.talvafen.panther.sdk.ui.fragment.fragmentPlaylist.PlayerStateEvent
import com.talvafen.panther.sdk.ui.playerView.PantherPlayerService
import com.talvafen.panther.sdk.ui.playerView.PodcastDurationEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.math.abs

abstract class FragmentPodcastList : FragmentPodcastDownload(), PodcastAdapter.OnTrackItemClickListener {

    internal var podcastAdapter: PodcastAdapter? = null
    internal var detailResponse: DetailResponse? = null
    internal var albums: MutableList<Album> = ArrayList()
    var currentPodcastAlbum: Album? = null
    /**
     * Subclasses that return true skip the queue rebuild in onTrackItemClick, so the album keeps
     * the podcastItems it already has.
     */
    open val isFavorites: Boolean get() = false

    override fun onFileRemoved(track: TrackListItem) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseFullScreen(event: CloseFullScreenEvent) {
        podcastAdapter?.notifyDataChanged()
    }

    override fun onPausePlay(track: TrackListItem) {
        super.onPausePlay(track)
        // Albums are matched by name here; an episode whose album name is not in albums is
        // ignored.
        val album = albums.firstOrNull {
            it.name == track.albumName
        } ?: return

        // Only toggles when the service is playing this same album; otherwise only the super call
        // takes effect.
        if (pantherPlayerService()?.albumId != album.id) {
            return
        }

        if (pantherPlayerService()?.isPaused() == true) {
            pantherPlayerService()?.resume()
        } else {
            pantherPlayerService()?.pause()
        }
    }

    override fun onTrackItemClick(track: TrackListItem) {
        val album = albums.firstOrNull {
            value ->
           value.name == track.albumName
        } ?: return
        if (isFavorites.not()) {
            list?.let { list ->
                if (isDeviceConnected()) {
                    album.podcastItems = list
                } else {
                    // Offline: only the downloaded episodes can be played
                    context?.let { ctx ->
                        val downloadIds = BALExoDownloadManager.instance(ctx).idsForAlbum(album.id)
                        // Download ids are matched to list entries by numeric id and ids with no
                        // entry are dropped, so the queue holds only downloaded episodes present
                        // in list, in reverse download-id order.
                        val validTracks = downloadIds.mapNotNullTo(ArrayList<TrackListItem>()) { downloadId ->
                            list.firstOrNull { it.id == downloadId.toInt() }
                        }
                        album.podcastItems = validTracks.asReversed()
                    }
                }
            }
        }


        // Gives -1 when the tapped episode is not in the queue, for example offline and not
        // downloaded, and then nothing is played.
        val podcastIndex = album.podcastItems.indexOfFirst {
            it.id == track.id
        }
        if (podcastIndex > -1) {
            album.podcastIndex = podcastIndex
            val podcastId = album.podcastItems[podcastIndex].id ?: 0
            val currentProgress = BALPodcastManager.getInstance().getProgress(podcastId)?.toInt() ?: 0
            // Stored progress within 1000 of the duration counts as finished: progress 59500
            // against duration 60000 differs by 500, so it is complete.
            val isComplete =  abs(currentProgress - album.podcastItems[podcastIndex].duration) < 1000

            // An episode played to the end starts again from the beginning
            if (isComplete) {
                BALPodcastManager.getInstance().saveProgress(podcastId, 0)
            }

            // The service is reset before the album, with podcastIndex already set above, is
            // handed over for playback.
            pantherPlayerService()?.let { service ->
                service.resetResponse()
                service.onPlayPodcast(album)
            }
        }
    }

    fun containsTrack(
            favorite: FavoritesTrackIModelResponse,
        track: TrackListItem
    ): Boolean {
        // A null trackId throws here; the result is true only if some id in it equals track.id.
        val tTracks = favorite.trackId!!.map { TrackListItem(id = it.toInt()) }
        return tTracks.any { it.id == track.id }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayerStateEvent(event: PlayerStateEvent) {
        if (event.isPlaying.not()) {
            // The playing episode is read before release so the adapter can update that row, with
            // -1 passed as the new id.
            val episodeId = BALPodcastManager.getInstance().currentPlayingEpisode
            BALPodcastManager.getInstance().release()
            podcastAdapter?.notifyPausePlayEvent(-1, episodeId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPodcastDurationEvent(event: PodcastDurationEvent) {
        // The lookup and the progress write run on the IO dispatcher; only notifyItemChanged goes
        // back to Main. An id not in tracks changes nothing.
        GlobalScope.launch(Dispatchers.IO) {
            podcastAdapter?.tracks?.firstOrNull {
                it.id == event.currentPodcastId
            }?.let { element ->
                element.progress = event.currentPosition
                podcastAdapter?.tracks?.let { tracks ->
                    val index = tracks.indexOf(element)
                    GlobalScope.launch(Dispatchers.Main) {
                        podcastAdapter?.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPodcastPlaybackStarted(event: PodcastPlaybackStarted) {
        // The previous id is read before it is overwritten so the adapter receives both the new
        // and the old episode.
        val episodeId = BALPodcastManager.getInstance().currentPlayingEpisode
        BALPodcastManager.getInstance().currentPlayingEpisode = event.episodeId
        podcastAdapter?.notifyPausePlayEvent(event.episodeId, episodeId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPodcastUpdatedEvent(event: PodcastUpdatedEvent) {
        list?.let {
            val index = it.indexOfFirst { element -> element.id == event.track.id }
            // Inserting at index then removing index + 1 replaces the element in place; an id
            // missing from list gives -1 and the event is ignored.
            if (index < 0) return@let
            it.add(index, event.track)
            it.removeAt(index + 1)
            podcastAdapter?.replace(event.track)
        }
    }

    override fun onTrackDetailsClick(track: TrackListItem) {
        // Unlike the play handlers, this matches the album by albumId; an unknown id does nothing.
        val album = albums.firstOrNull { it.id == track.albumId }
        if (album != null) {
            // The album passed to the detail page carries only this one track.
            album.podcastItems = mutableListOf(track)
            if (isDeviceConnected()) {
                // Online, navigation waits for the remote favorites and runs again on every
                // emission; offline passes null, so isFromFavorite is false.
                getPlaylistVM().getFavoritesAlbumTracksFromRemote(album.id).observe(
                    viewLifecycleOwner, Observer { navigateToPodcastDetail(track, album, it) }
                )
            } else {
                navigateToPodcastDetail(track, album, null)
            }
        }
    }

    private fun navigateToPodcastDetail(
        trackListItem: TrackListItem,
        album: Album,
        favorite: FavoritesTrackIModelResponse?
    ) {
        // True only when favorite is non-null and its trackId list contains this track's id.
        val isFavorite = favorite?.takeIf { it.let { containsTrack(it, trackListItem) } } != null
        // These three keys are the arguments the detail destination receives.
        val bundle = Bundle().apply {
            putSerializable("album", album)
            putSerializable("track", trackListItem)
            putSerializable("isFromFavorite", isFavorite)
        }
        findNavController().safeNavigate(R.id.action_to_fragmentPodcastDetail, bundle)
    }

}
