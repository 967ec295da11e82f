/*
 * Requests the user's favourites once the view is configured, maps each result to a TrackListItem,
 * and lists them. A tap navigates according to the item's mode, and a deletion shrinks the list.
 * The tracks field is the single backing store: show replaces its contents and hands it to a new
 * adapter, onFavoriteDeleted filters it and passes it to the adapter again, and
 * showListOrEmptyView picks the visible view from its size. Success and error both end in show, so
 * the loader is always hidden and an error simply looks like an empty list.
 */
package com.talvafen.panther.sdk.feature.favorites.ui

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.talvafen.commons.api.pojo.response.playlistdetail.TrackListItem
import com.talvafen.commons.rest.BALRestCallback
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.commons.ui.fragment.BALBaseFragment
import com.talvafen.panther.sdk.databinding.FragmentFavoritesBinding
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.extensions.safeNavigate
import com.talvafen.panther.sdk.extensions.visible
import com.talvafen.panther.sdk.feature.favorites.FavoritesSectionView
import com.talvafen.panther.sdk.feature.favorites.adapter.FavoritesSectionAdapter
import com.talvafen.panther.sdk.feature.favorites.adapter.OnFavoriteItemListener
import com.talvafen.panther.sdk.feature.favorites.repository.FavoritesPaginationModelResponse
import com.talvafen.panther.sdk.feature.favorites.repository.FavoritesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The user's favourites as the backend lists them (playlist tracks and podcast episodes): a tap
 * opens one as For me's favourites section does, its heart removes it; with none left the empty
 * view shows.
 */
class FavoritesFragment : BALBaseFragment(), OnFavoriteItemListener {
    private lateinit var binding: FragmentFavoritesBinding
    /**
     * Null until the first answer arrives; until then onFavoriteDeleted's adapter update is
     * skipped through the safe call.
     */
    private var adapter: FavoritesSectionAdapter? = null
    /**
     * One instance whose contents are replaced, never a new list. show and onFavoriteDeleted both
     * hand this same object to the adapter.
     */
    private val tracks = ArrayList<TrackListItem>()

    override fun binding(): ViewBinding {
        binding = FragmentFavoritesBinding.inflate(layoutInflater, containerGroup, false)
        return binding
    }

    override fun backBtnEnabled(): Boolean = true

    override fun configureView() {
        super.configureView()
        binding.toolbar.setOnBackBtnClickListener { activity?.onBackPressed() }
        binding.favoritesRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // Stays visible until show runs on the main thread, after either callback below.
        showLoader()
        FavoritesRepository.getInstance().downloadPlaylistFavorites(1, "all",
            object : BALRestCallback<FavoritesPaginationModelResponse> {
                // A null model or null results both become an empty list. Each result is converted
                // on its own through FavoritesSectionView.trackFromFavorite.
                override fun onSuccess(model: FavoritesPaginationModelResponse?) =
                    show(model?.results.orEmpty().map { FavoritesSectionView.trackFromFavorite(it) })

                // The error text is not shown; the user sees the empty view, because an empty list
                // reaches showListOrEmptyView.
                override fun onError(errorMsg: String) = show(emptyList())
            })
    }

    /** Shows [favorites] on the main thread (the repository answers on the network's). */
    private fun show(favorites: List<TrackListItem>) {
        // If the view is already destroyed, the live data holds null and the answer is dropped, so
        // the binding of a dead view is never touched.
        viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch(Dispatchers.Main) {
            hideLoader()
            tracks.clear()
            tracks.addAll(favorites)
            // A fresh adapter is built for every answer, rather than calling updateList as the
            // deletion path does.
            adapter = FavoritesSectionAdapter(tracks, this@FavoritesFragment)
            binding.favoritesRecyclerView.adapter = adapter
            showListOrEmptyView()
        }
    }

    private fun showListOrEmptyView() {
        if (tracks.isEmpty()) {
            binding.favoritesRecyclerView.gone()
            binding.favoritesEmptyView.visible()
        } else {
            binding.favoritesEmptyView.gone()
            binding.favoritesRecyclerView.visible()
        }
    }

    override fun onFavoriteClicked(track: TrackListItem) {
        // Podcast and DJ mix items open the podcast detail screen with an album built from the
        // single track; everything else opens favorite details.
        if (track.mode == "podcast" || track.mode == "djmix") {
            // The podcast screen gets an album built from this one track, the track itself, an
            // explicit null detail response and the favourite flag.
            val bundle = Bundle().apply {
                putSerializable("album", FavoritesSectionView.createAlbumFromTrack(track))
                putSerializable("track", track)
                putSerializable("detailResponse", null)
                putSerializable("isFromFavorite", true)
            }
            findNavController().safeNavigate(R.id.action_to_fragmentPodcastDetail, bundle)
        } else {
            val bundle = Bundle().apply { putSerializable("track", track) }
            findNavController().safeNavigate(R.id.action_to_fragmentFavoriteDetails, args = bundle)
        }
    }

    /** The adapter has already removed the favourite (locally and at the backend); the list drops it. */
    override fun onFavoriteDeleted(track: TrackListItem, position: Int, trackType: String) {
        // Matches by id rather than by the position given, so every row carrying that id is
        // removed.
        tracks.removeAll { it.id == track.id }
        adapter?.updateList(tracks)
        showListOrEmptyView()
    }
}
