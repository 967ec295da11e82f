/*
 * Drives the playlist search screen. configureView wires the paging adapter to the view model's
 * searchData and shows the loader from showProgress. On every text change it restarts a delayed
 * job that asks the view model for playlists matching the trimmed text. The first request, with
 * the default query, is made at the end of configureView. Results reach the screen only through
 * searchData, and the adapter's load state decides when the empty view shows.
 */
package com.talvafen.panther.sdk.feature.search.ui

import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.paging.LoadState
import androidx.viewbinding.ViewBinding
import com.talvafen.commons.db.Album
import com.talvafen.panther.sdk.commons.ui.fragment.BALBaseFragment
import com.talvafen.panther.sdk.databinding.FragmentSearchBinding
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.extensions.visible
import com.talvafen.panther.sdk.feature.search.model.SearchItem
import com.talvafen.panther.sdk.feature.search.ui.adapter.SearchAdapter
import com.talvafen.panther.sdk.feature.search.ui.viewmodels.SearchViewModel
import com.talvafen.panther.sdk.ui.fragment.FragmentNavigator
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The playlist search: every pause in typing asks for the playlists matching the text; a query
 * without results shows the empty state, and a tap on a result opens its playlist.
 */
class SearchFragment : BALBaseFragment() {

    private lateinit var binding: FragmentSearchBinding
    private val viewModel: SearchViewModel by viewModels()
    private val navArgs: SearchFragmentArgs by navArgs()
    private val adapter = SearchAdapter(::openResult)
    private var queryJob: Job? = null

    override fun binding(): ViewBinding {
        binding = FragmentSearchBinding.inflate(layoutInflater, containerGroup, false)
        return binding
    }

    override fun backBtnEnabled(): Boolean = navArgs.showBack

    override fun configureView() {
        super.configureView()
        binding.searchList.adapter = adapter
        adapter.addLoadStateListener { states ->
            val empty = states.refresh is LoadState.NotLoading && adapter.itemCount == 0
            if (empty) binding.emptyView.visible() else binding.emptyView.gone()
        }
        viewModel.showProgress.observe(viewLifecycleOwner) { if (it) showLoader() else hideLoader() }
        viewModel.searchData.observe(viewLifecycleOwner) { adapter.submitData(viewLifecycleOwner.lifecycle, it) }
        binding.editTextSearch.doAfterTextChanged { text ->
            queryJob?.cancel()
            // The view lifecycle's scope also ends a pending job when the view is destroyed.
            queryJob = viewLifecycleOwner.lifecycleScope.launch {
                delay(QUERY_DELAY)
                // Null text becomes the empty query.
                viewModel.getPlaylists(text?.toString()?.trim().orEmpty())
            }
        }
        viewModel.getPlaylists()
    }

    /**
     * Builds an Album for the detail screen from the result; the cover URL fills both image fields
     * and type becomes the mode.
     */
    private fun openResult(item: SearchItem) {
        FragmentNavigator.openDetailScreen(
            activity,
            Album(
                id = item.id,
                name = item.name,
                subtitle = item.subtitle,
                og_image_url = item.coverImage,
                cover_image_url = item.coverImage,
                playlist_url = item.playlistUrl,
                mode = item.type
            )
        )
    }

    companion object {
        private const val QUERY_DELAY = 400L
    }
}
