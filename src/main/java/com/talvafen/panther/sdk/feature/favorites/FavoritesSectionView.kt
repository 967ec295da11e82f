/*
 * Shows up to three favourite tracks in a vertical section and keeps them in step with favourite
 * added and removed events posted on the default EventBus. When there are no tracks, it switches
 * to an empty view whose button leads home instead. setup must run first: it stores the activity,
 * nav controller and view model, turns the backend page into tracks on an IO coroutine, then
 * builds the adapter or the empty view on the main thread. tracks holds every loaded item and
 * visibleTracks its first three. albums is reloaded from the local database for the visible album
 * names after each change. Clicks go to podcast detail or favourite details, depending on the
 * track mode.
 */
package com.talvafen.panther.sdk.feature.favorites

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.commons.db.Album
import com.talvafen.commons.db.FavoritesDb
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.databinding.ViewSectionFavoritesBinding
import com.talvafen.panther.sdk.extensions.safeNavigate
import com.talvafen.panther.sdk.feature.favorites.adapter.FavoritesSectionAdapter
import com.talvafen.panther.sdk.feature.favorites.adapter.OnFavoriteItemListener
import com.talvafen.panther.sdk.feature.favorites.repository.FavoritesPaginationModelResponse
import com.talvafen.panther.sdk.feature.favorites.repository.PlayItemModelResponse
import com.talvafen.panther.sdk.ui.fragment.homefragment.Navigate2HomeEvent
import com.talvafen.panther.sdk.ui.fragment.homefragment.PlayListVM
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class FavoritesSectionView(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), OnFavoriteItemListener {

    private val binding = ViewSectionFavoritesBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Captures the button label from the layout before showEmptyView replaces it, so
     * showFavoriteView can put the same text back.
     */
    private val favoritesBtnLabel: CharSequence = binding.favoritesBtn.text
    private var tracks: ArrayList<TrackListItem> = ArrayList() // WILL hold ALL the items
    /**
     * Either tracks itself or a subList view of its first three items, so trimVisibleTracks
     * recomputes it after every change to tracks.
     */
    private var visibleTracks: List<TrackListItem> = ArrayList() // Will hold visible items
    /**
     * Albums for the visible tracks, newest revision first, filled asynchronously by
     * updateAlbumList.
     */
    private var albums: ArrayList<Album> = ArrayList()
    private lateinit var navController: NavController
    private var playListVM: PlayListVM? = null
    private lateinit var adapter: FavoritesSectionAdapter
    private lateinit var activity: FragmentActivity

    init {
        orientation = VERTICAL
    }

    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)

        // Guarded because both this callback and onAttachedToWindow register, and EventBus rejects
        // registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)

        EventBus.getDefault().unregister(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFavoriteAddedEvent(event: FavoriteAddedEvent) {
        // The new favourite goes to the front so it shows first, e.g. tracks [A,B,C,D] plus E
        // gives [E,A,B,C,D] and visible [E,A,B].
        tracks.add(0, event.track)
        trimVisibleTracks()
        updateAlbumList()
        // A visible empty view means no list is on screen, so the list is shown and a fresh
        // adapter is built over visibleTracks instead of updating the old one.
        var isEmpty = binding.favoritesEmptyView.visibility == View.VISIBLE
        if (isEmpty) {
            showFavoriteView()
            setupAdapter()
        }
        else {
            adapter.updateList(visibleTracks)
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFavoriteRemovedEvent(event: FavoriteRemovedEvent) {
        try {
            // Removes every track sharing the event's id, so duplicates with that id go as well.
            tracks.removeAll { it.id == event.track.id }
            trimVisibleTracks()
            updateAlbumList()
            // When the last track is removed, the section falls back to the empty view with its
            // go-to-radio button.
            if (visibleTracks.isNotEmpty()) {
                adapter.updateList(visibleTracks)
            } else {
                showEmptyView()
            }
        } catch (e: Exception) {
        }
    }

    fun setup(
        activity: FragmentActivity,
        navController: NavController,
        playListVM: PlayListVM,
        favoriteListResponse: FavoritesPaginationModelResponse
    ) {
        this.activity = activity
        this.navController = navController
        this.playListVM = playListVM

        // Set click listener for the button to navigate
        binding.favoritesBtn.setOnClickListener {
            navigateToFavorites(navController, it)
        }

        // Conversion and trimming run off the main thread; only the adapter or empty-view work is
        // posted back to Main once they finish.
        GlobalScope.launch(Dispatchers.IO) {
            addFavoritesFromResponse(favoriteListResponse)
            trimVisibleTracks()
            updateAlbumList()

            GlobalScope.launch(Dispatchers.Main) {
                if (visibleTracks.isNotEmpty()) {
                    setupAdapter()
                } else {
                    showEmptyView()
                }
            }
        }
    }

    private fun updateAlbumList() {
        GlobalScope.launch(Dispatchers.IO) {
            // Extract album names from the visible tracks
            val albumNames = ArrayList<String>()
            // Tracks without an album name are skipped, so the database query only sees names that
            // exist.
            for (track in visibleTracks) {
                track.albumName?.let { albumNames.add(it) }
            }

            // Fetch albums that match the provided names
            val dao = FavoritesDb.getDatabase(context).albumsDao
            // The database lookup runs on IO, and the result replaces the whole list, sorted by
            // revision, highest first.
            albums = ArrayList(dao.getAlbumsByName(albumNames).sortedWith(compareByDescending { it.revision }))
        }
    }

    override fun onFavoriteClicked(track: TrackListItem) {
        // Podcast and djmix tracks open podcast detail with a one-track Album built from the
        // track. Every other mode opens favourite details with just the track.
        if (track.mode == "podcast" || track.mode == "djmix") {
            val album: Album? = createAlbumFromTrack(track)
            val bundle = Bundle().apply {
                putSerializable("album", album)
                putSerializable("track", track)
                putSerializable("detailResponse", null)
                putSerializable("isFromFavorite", true)
            }
            // Looks up the controller from this view's own hierarchy rather than using the one
            // stored by setup.
            val navController: NavController = findNavController()
            navController.safeNavigate(R.id.action_to_fragmentPodcastDetail, bundle)
        } else {
            // Create a bundle
            val bundle = Bundle().apply {
                // Put the Serializable object into the bundle with a specific key
                putSerializable("track", track)
            }

            navController.safeNavigate(R.id.action_to_fragmentFavoriteDetails, args = bundle)
        }
    }

    override fun onFavoriteDeleted(track: TrackListItem, position: Int, trackType: String) {
        // visibleTracks never holds more than three items, so any delete while the list is
        // non-empty asks for more favourites.
        if (visibleTracks.isNotEmpty()) {
            if (visibleTracks.size <= 10) {
                observeForMeSection()
            }
        }
    }

    private fun showEmptyView(): Job? {
        // The UI changes are posted to the main thread, so this can be called from any thread. The
        // Job is returned for callers that want to wait on it.
        return GlobalScope.launch(Dispatchers.Main) {
            binding.favoritesRecyclerView.visibility = View.GONE
            binding.favoritesEmptyView.visibility = View.VISIBLE
            binding.favoritesBtn.text = context.getString(com.talvafen.commons.R.string.favourite_goToRadio)
            // In the empty state the button posts Navigate2HomeEvent instead of opening
            // favourites.
            binding.favoritesBtn.setOnClickListener {
                onGoToRadioClicked(it)
            }
        }
    }

    private fun showFavoriteView(): Job? {
        return GlobalScope.launch(Dispatchers.Main) {
            // Puts the list back in view after the empty view was shown, restoring the button
            // label and its navigate-to-favorites action.
            binding.favoritesBtn.text = favoritesBtnLabel
            binding.favoritesBtn.setOnClickListener {
                navigateToFavorites(navController, it)
            }
            binding.favoritesBtn.visibility = View.VISIBLE
            binding.favoritesRecyclerView.visibility = View.VISIBLE
            binding.favoritesEmptyView.visibility = View.GONE
        }
    }

    private fun setupAdapter() {
        try {
            // The adapter is handed the current visibleTracks list; later changes reach it through
            // updateList.
            adapter = FavoritesSectionAdapter(visibleTracks, this@FavoritesSectionView)
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            binding.favoritesRecyclerView.layoutManager = layoutManager
            binding.favoritesRecyclerView.adapter = adapter
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun addFavoritesFromResponse(response: FavoritesPaginationModelResponse) {
        response.results.forEach {
            // Items already in tracks by id are skipped, so a repeated page adds nothing. New
            // items are appended in response order.
            val alreadyAdded = tracks.find { x -> x.id == it.id }
            if (alreadyAdded == null) {
                tracks.add(trackFromFavorite(it))
            }
            playListVM?.forMeFlagIsAdded = false
        }
    }

    fun addMoreFavoriteItems(response: FavoritesPaginationModelResponse) {
        GlobalScope.launch(Dispatchers.IO) {
            response.results
            GlobalScope.launch(Dispatchers.Main.immediate) {
                // Replaces rather than appends: tracks and the adapter are cleared, then setup
                // reruns with the new page. It needs setup to have run before, for activity,
                // navController, adapter and playListVM.
                tracks = ArrayList()
                adapter.removeAll()
                setup(activity, navController, playListVM!!, response)
            }
        }
    }

    private fun observeForMeSection() {
        if (playListVM != null) {
            // Only asks for more when 10 or fewer tracks are loaded. Each non-null emission,
            // observed with the activity as lifecycle owner, resets the flag and reloads the
            // section.
            if (tracks.size <= 10) {
                playListVM?.downloadFavoritesForMeSection()?.observe(activity) {
                    if (it != null) {
                        playListVM?.forMeFlagIsAdded = false
                        addMoreFavoriteItems(it)
                    }
                }
            }
        }
    }

    private fun trimVisibleTracks() {
        // With 5 tracks visibleTracks becomes subList(0, 3); with 2 it stays the same list object
        // as tracks.
        this.visibleTracks = this.tracks
        if (this.visibleTracks.isNotEmpty() && this.visibleTracks.size > 3) {
            this.visibleTracks = this.visibleTracks.subList(0, 3) // Keep only the first 3 items
        }
    }

    companion object {
        fun navigateToFavorites(navController: NavController, it: View) {
            // The clicked view is not used; navigation depends only on the controller.
            navController.safeNavigate(R.id.action_to_navigation_favorites)
        }

        fun onGoToRadioClicked(it: View) {
            EventBus.getDefault().post(Navigate2HomeEvent())
        }

        /** A favourite as the backend lists it, as the track the lists show. */
        fun trackFromFavorite(it: PlayItemModelResponse) =
            TrackListItem(updated = it.updated,
                duration = it.duration ?: 0L, hls_manifest_url = it.hlsManifestUrl, description = it.descriptionMd,
                cover_image_url = it.coverImageUrl, artist = it.artist, mode = it.playlistType ?: "",
                title = it.title,
                albumId = it.playlistId ?: -1, id = it.id,
                albumName = it.playlistName ?: "",
                file_export_url = it.fileExportUrl ?: "")

        fun createAlbumFromTrack(item: TrackListItem): Album {
            // Builds an Album holding the track as its only podcast item at index 0, with an empty
            // live channel URL and a description that is never null.
            return Album().apply {
                id = item.albumId
                podcastIndex = 0
                name = item.albumName
                livechannel_url = ""
                description = item.description ?: ""
                val listItem = ArrayList<TrackListItem>()
                listItem.add(item)
                podcastItems = listItem
                revision = item.revision
            }
        }
    }

}
