/*
 * Shows a paged livestream history for the playlist given in the navigation arguments.
 * configureView registers with EventBus, sets up the toolbar and list, observes the view model,
 * checks connectivity and reads the playlist name from the local database. The PagingData the view
 * model emits goes to the adapter, and a load-state listener switches the loader and the empty
 * screen. Metadata tracking on the player service runs only between onResume and onPause. Track
 * events that carry data set needsRefresh and request the history again, so the list jumps back to
 * the top after that refresh.
 */
package com.talvafen.panther.sdk.feature.livestream

import com.talvafen.commons.utils.BALSnackBarUtils
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.talvafen.commons.db.PantherDb
import com.talvafen.commons.extensions.setSafeOnClickListener
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.commons.ui.fragment.BALBaseFragment
import com.talvafen.panther.sdk.commons.utils.DeeplinkShareUtils
import com.talvafen.panther.sdk.databinding.FragmentLivestreamHistoryBinding
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.extensions.isVisible
import com.talvafen.panther.sdk.extensions.toDp
import com.talvafen.panther.sdk.extensions.visible
import com.talvafen.panther.sdk.feature.livestream.adapter.LivestreamHistoryAdapter
import com.talvafen.panther.sdk.feature.livestream.model.LivestreamHistoryItem
import com.talvafen.panther.sdk.feature.player.livestream.LiveStreamTrackEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The class is open, and setupViews, setupObservers and setupToolbar are open, so subclasses can
 * override them.
 */
open class LivestreamHistoryFragment : BALBaseFragment() {

    /**
     * This is assigned in binding(), which must run before configureView and the listeners touch
     * any view.
     */
    private lateinit var binding: FragmentLivestreamHistoryBinding
    private val viewModel: LivestreamHistoryViewModel by viewModels()
    private val navArgs: LivestreamHistoryFragmentArgs by navArgs()
    private val adapter: LivestreamHistoryAdapter by lazy {
        LivestreamHistoryAdapter(requireContext())
    }
    /**
     * loadPlaylistName fills this in on the main thread once the database read finishes; until
     * then it keeps its initial value.
     */
    private var playlistName: String = ""

    // Set when the list should jump back to the top once the next refresh completes
    private var needsRefresh = false

    override fun binding(): ViewBinding {
        binding = FragmentLivestreamHistoryBinding.inflate(
            layoutInflater,
            containerGroup,
            false
        )
        return binding
    }

    override fun configureView() {
        super.configureView()
        // The guard is needed because registration is undone only in onDestroy, so configureView
        // can run again while still registered, and EventBus throws on a second register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        setupViews()
        setupObservers()
        callNetworkConnection()
        loadPlaylistName()
        // When the device is offline at start, the unavailable state is shown; internetAvailable
        // later issues the fetch.
        if (!isDeviceConnected()) internetUnavailable()
    }

    private fun loadPlaylistName() {
        val playlistId = navArgs.playlistId
        // The activity is captured before launching because requireActivity would throw if the
        // fragment detached before the coroutine ran.
        val hostActivity = requireActivity()
        GlobalScope.launch(Dispatchers.IO) {
            val timeline =
                PantherDb.getDatabase(hostActivity).timeLineDao.getAll()
            // The name comes from the first timeline row, from its first playlist whose id equals
            // the nav-arg id.
            val name = timeline.firstOrNull()?.playlists?.firstOrNull { it.id == playlistId }?.name.toString()
            withContext(Dispatchers.Main) { playlistName = name }
        }
    }

    override fun internetAvailable() {
        // Connectivity is checked again before requesting, so a callback that arrives while
        // offline issues no request.
        if (isDeviceConnected()) {
            viewModel.getLivestreamHistory(navArgs.playlistId)
        }
    }

    open fun setupViews() {
        setupToolbar()
        setupRecyclerView()
        adjustPaddingForMiniPlayer()
    }

    private fun adjustPaddingForMiniPlayer() {
        // The 60dp bottom padding keeps the last rows clear of the mini player; it is applied only
        // once, at setup.
        if (miniPlayerManager().isVisible()) {
            binding.rvLivestreamHistory.setPadding(
                0,
                0,
                0,
                60.toDp()
            )
        }
    }

    private fun setupRecyclerView() {
        binding.rvLivestreamHistory.adapter = adapter
        observeLoadStates()
    }

    override fun onPause() {
        super.onPause()
        stopTrackingMetadata()
    }

    override fun onResume() {
        super.onResume()
        // Every resume arms the scroll reset, so the next settled refresh starts the list at the
        // top.
        needsRefresh = true
        startTrackingMetadata()
    }

    private fun startTrackingMetadata() {
        // Tracking starts here and stops in onPause, so it runs only while the fragment is
        // resumed.
        pantherPlayerService()?.trackLivestreamMetadata(navArgs.playlistId.toString())
    }

    private fun stopTrackingMetadata() {
        pantherPlayerService()?.stopTrackLivestreamMetadata(navArgs.playlistId.toString())
    }

    open fun setupObservers() {
        viewModel.errors.observe(viewLifecycleOwner) { error -> showErrorMessage(error) }
        viewModel.liveStreamHistoryData.observe(
            viewLifecycleOwner
        ) { data -> handleHistoryData(data!!) }
    }

    open fun setupToolbar() {
        binding.liveStreamToolbar.toolbarTitle.text =
            getString(com.talvafen.commons.R.string.livestream_history)
        with(binding.liveStreamToolbar) {
            leftAction.visible()
            leftAction.setImageResource(R.drawable.ic_bal_close)
            rightAction.visible()
            rightAction.setImageResource(R.drawable.ic_share)
            leftAction.setSafeOnClickListener(::onBackClicked)
            rightAction.setSafeOnClickListener(::shareHistory)
        }
    }

    private fun observeLoadStates() {
        adapter.addLoadStateListener { loadState ->
            val refreshState = loadState.source.refresh
            // The first settled refresh after resume or a track event only resets the scroll to
            // the top and returns early, so loader updates are skipped for that emission; the
            // empty state is still shown when nothing was loaded.
            if (needsRefresh && refreshState is LoadState.NotLoading) {
                (binding.rvLivestreamHistory.layoutManager as LinearLayoutManager)
                    .scrollToPositionWithOffset(0, 0)
                needsRefresh = false
                if (loadState.append.endOfPaginationReached && adapter.itemCount == 0) setEmptyStateVisible(true)
                return@addLoadStateListener
            }
            // Example: with refresh NotLoading, append end reached, zero items and needsRefresh
            // false, the loader is hidden and the empty screen is shown.
            if (refreshState is LoadState.Loading && !needsRefresh) showLoader()
            if (refreshState is LoadState.NotLoading) hideLoader()
            if (loadState.append.endOfPaginationReached) {
                if (adapter.itemCount == 0) setEmptyStateVisible(true)
            } else {
                // When more pages remain and the list is already visible, nothing changes;
                // otherwise the list replaces the empty screen.
                if (binding.rvLivestreamHistory.isVisible) return@addLoadStateListener
                setEmptyStateVisible(false)
            }
        }
    }

    private fun handleHistoryData(data: PagingData<LivestreamHistoryItem>) {
        submitHistory(data)
    }

    private fun submitHistory(data: PagingData<LivestreamHistoryItem>) {
        // Passing the view lifecycle stops the adapter collecting this data once the view is
        // destroyed.
        adapter.submitData(viewLifecycleOwner.lifecycle, data)
    }

    private fun showErrorMessage(error: String?) {
        // A null error falls back to the generic something-went-wrong text.
        BALSnackBarUtils.show(activity, error ?: getString(com.talvafen.commons.R.string.somethingWentWrong))
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    private fun shareHistory(view: View) {
        DeeplinkShareUtils.shareLivestreamHistory(
            requireContext(),
            navArgs.playlistId,
            if (navArgs.playlistName.isEmpty()) playlistName else navArgs.playlistName
        )

    }

    /**
     * true hides the list and spacer and shows the empty screen; false does the reverse.
     */
    private fun setEmptyStateVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.rvLivestreamHistory.gone()
            binding.emptyScreen.visible()
            binding.extraSpace.gone()
            return
        }
        binding.rvLivestreamHistory.visible()
        binding.extraSpace.visible()
        binding.emptyScreen.gone()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the guarded register in configureView.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLiveStreamTrackEvent(event: LiveStreamTrackEvent) {
        // Events with null or empty data are ignored and trigger no refetch and no scroll reset.
        if (!event.liveTrackResponse.data.isNullOrEmpty()) {
            needsRefresh = true
            viewModel.getLivestreamHistory(navArgs.playlistId)
        }
    }
}
