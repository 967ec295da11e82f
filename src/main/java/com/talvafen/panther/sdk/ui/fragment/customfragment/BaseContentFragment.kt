package com.talvafen.panther.sdk.ui.fragment.customfragment

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.talvafen.analytics.sdk.BALAnalytics
import com.talvafen.commons.api.pojo.response.timeline.DisplaySocial
import com.talvafen.commons.api.pojo.response.timeline.Section
import com.talvafen.commons.db.TimeLine
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.utils.BALDeviceUtils
import com.talvafen.commons.utils.BALDialogUtils
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.analytics.entities.AnalyticsGenericModel
import com.talvafen.panther.sdk.analytics.entities.AnalyticsHomeModel
import com.talvafen.panther.sdk.commons.entities.TabBarOptions
import com.talvafen.panther.sdk.commons.ui.fragment.BALBaseFragment
import com.talvafen.panther.sdk.data.timeline.TimelineDataStore
import com.talvafen.panther.sdk.databinding.FragmentCustomContentBinding
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.extensions.visible
import com.talvafen.panther.sdk.feature.ads.admob.AdMobManager
import com.talvafen.panther.sdk.feature.ads.repository.AdsConfigRepository
import com.talvafen.panther.sdk.feature.home.model.HomeFilter
import com.talvafen.panther.sdk.feature.player.fullscreen.ui.viewmodel.PlayerViewModel
import com.talvafen.panther.sdk.ui.activity.BALPlayerActivity
import com.talvafen.panther.sdk.ui.fragment.homefragment.HomeFilterAdapter
import com.talvafen.panther.sdk.ui.fragment.homefragment.RefreshDataManager
import com.talvafen.panther.sdk.ui.fragment.homefragment.ShowPromotionBottomSheetEvent
import com.talvafen.commons.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

abstract class BaseContentFragment : BALBaseFragment(), SwipeRefreshLayout.OnRefreshListener {

    lateinit var baseContentViewModel: BaseContentViewModel
        private set
    lateinit var binding: FragmentCustomContentBinding
        private set
    private var filterAdapter: HomeFilterAdapter? = null
    private var filters: MutableList<HomeFilter>? = null

    private val playerViewModel by lazy {
        ViewModelProvider(requireActivity()).get(PlayerViewModel::class.java)
    }

    // Abstract members to be implemented by derived classes
    abstract fun getPlaylistGroupId(): Int
    abstract fun getTabTitle(): String

    abstract fun getChildrenFilters(): List<HomeFilter>?


    override fun binding(): ViewBinding {
        binding = FragmentCustomContentBinding.inflate(layoutInflater, containerGroup, false)
        return binding
    }

    override fun configureView() {
        super.configureView()

        baseContentViewModel = ViewModelProvider(this)[BaseContentViewModel::class.java]

        binding.toolbar.setTitle(getTabTitle())

        setupRefreshLayout()

        val filterId = baseContentViewModel.selectedFilterId
        // A filter chosen earlier survives in the ViewModel across view recreation, so it takes
        // priority over the default playlist group id. onRefresh and reloadPlaylist repeat this
        // rule.
        val startingId = filterId ?: getPlaylistGroupId()
        baseContentViewModel.launchPlaylistGroup(startingId)

        observeViewModel()
        setupScrollListener()
        trackHomeScreenOpen()
        setupFilters()
    }

    fun getSectionsContainerState(): Parcelable? {
        return binding.homeSectionsContainer.onSaveInstance()
    }

    override fun internetAvailable() {
        setDeviceConnected(true)
    }

    override fun internetUnavailable() {
        setDeviceConnected(false)
    }

    private fun setupRefreshLayout() {
        binding.refreshLayout.apply {
            setColorSchemeResources(com.talvafen.panther.sdk.R.color.balAccent)
            // This starts disabled and is enabled by resetRefreshState after the first load or
            // error, and by the scroll listener.
            isEnabled = false
            setOnRefreshListener(this@BaseContentFragment)
        }
    }

    private fun observeViewModel() {
        showLoader()

        val socialLinks = BALPlayer.socialLinks
        val sponsorImage = BALPlayer.sponsorImage
        val sponsorUrl = BALPlayer.sponsorUrl

        baseContentViewModel.timeLineLiveData.observe(viewLifecycleOwner) { timeLine ->
            RefreshDataManager.saveLastRefreshDataDate()

            // Index 0 throws on an empty list, so the observer relies on the emitted timeline list
            // never being empty. updateTimelineStore below uses firstOrNull and would tolerate it.
            val selectedTimeline = timeLine.toMutableList()[0]
            updateTimelineStore(timeLine)
            val socials = mutableListOf<DisplaySocial>()
            socialLinks?.forEach { socials.add(DisplaySocial(it.net.iconRes, it.link)) }
            val visibleSections = mutableListOf<Section>()
            // Most sections are kept only if they have at least one item. Recently-played, ad,
            // remote and livestream-history sections are kept even when empty, since their content
            // is not carried in items.
            selectedTimeline?.sections?.forEach { section ->
                val shouldShow =
                    section.type == "recently-played" || section.type == "google-ad" ||
                    section.isRemoteSection || section.isRecentlyPlayedSection ||
                    section.isLivestreamHistorySection || (section.items?.size ?: 0) != 0
                if (shouldShow) {
                    visibleSections.add(section)
                }
            }

            // Sections are rendered only while connected. Otherwise the offline container replaces
            // the list, even though data arrived.
            if (isDeviceConnected()) {
                showOnlineState()
                populateSections(visibleSections, socials, sponsorImage, sponsorUrl, selectedTimeline)
            } else {
                showOfflineState()
            }
        }

        baseContentViewModel.error.observe(viewLifecycleOwner) { event ->
            if (event.getContentIfNotHandled() != null) {
                // getContentIfNotHandled makes each error event act once, so a re-observed
                // LiveData does not reopen the dialog.
                resetRefreshState()
                hideLoader()
                showConnectionError()
            }
        }
    }

    private fun trackHomeScreenOpen() {
        val model = AnalyticsGenericModel(
            home = AnalyticsHomeModel(getPlaylistGroupId(), getTabTitle())
        )
        BALAnalytics.getInstance().track("bal.home_screen.open", model)
    }

    // Scroll listener to enable/disable SwipeRefreshLayout
    private fun setupScrollListener() {
        binding.homeSectionsContainer.recyclerView.setOnScrollChangeListener { _, _, _, _, _ ->
            try {
                val layoutManager = binding.homeSectionsContainer.recyclerView
                    .layoutManager as LinearLayoutManager
                val topRowPosition = layoutManager.findFirstVisibleItemPosition()
                // Pull-to-refresh is allowed only while the first item is visible, so scrolling up
                // mid-list never triggers a reload. Any cast or lookup failure is ignored and
                // leaves the current enabled state.
                binding.refreshLayout.isEnabled = topRowPosition == 0
            } catch (_: Exception) {

            }
        }
    }

    private fun showOfflineState() {
        hideLoader()

        binding.containerOffline.visible()
        binding.homeSectionsContainer.gone()
    }

    private fun showOnlineState() {
        binding.containerOffline.gone()
        binding.homeSectionsContainer.visible()
    }

    override fun onRefresh() {
        // Clearing the saved list state means the refreshed content starts at the top instead of
        // restoring the old scroll position.
        baseContentViewModel.listState = null

        val filterId = baseContentViewModel.selectedFilterId
        val startingId = filterId ?: getPlaylistGroupId()
        baseContentViewModel.launchPlaylistGroup(startingId)
    }

    private fun resetRefreshState() {
        binding.refreshLayout.let { refresh ->
            refresh.isEnabled = true

            if (refresh.isRefreshing) {
                refresh.isRefreshing = false
            }
        }
    }

    private fun showConnectionError() {
        // The inner isDeviceConnected checks are always true in this branch, so the dialog always
        // shows the generic error title with an empty message.
        if (isDeviceConnected()) {
            BALDialogUtils.showDialog(
                requireActivity(),
                if (isDeviceConnected()) getString(R.string.somethingWentWrong) else getString(R.string.offline_tag),
                if (isDeviceConnected()) "" else getString(R.string.offline_info),
                null,
                null,
                null,
                getString(R.string.retry),
                false,
                onPositiveClick = { reloadPlaylist() },
            )
        } else {
            showOfflineState()
        }
    }

    private fun reloadPlaylist() {
        val filterId = baseContentViewModel.selectedFilterId
        val startingId = filterId ?: getPlaylistGroupId()
        baseContentViewModel.launchPlaylistGroup(startingId)
    }

    override fun tabBarOption(): TabBarOptions {
        return TabBarOptions.STANDARD
    }

    private fun updateTimelineStore(list: List<TimeLine>) {
        try {
            list.firstOrNull()?.let { selected ->
                TimelineDataStore.updateTimeline(selected)
            }
            Timber.d("✅ Timeline updated in TimelineDataStore")
        } catch (e: Exception) {
            Timber.e(e, "❌ Failed to update TimelineDataStore")
        }
    }

    private fun populateSections(
        list: MutableList<Section>,
        displaySocials: MutableList<DisplaySocial>,
        sponsorImage: Int?,
        sponsorUrl: String?,
        selectedTimeline: TimeLine?
    ) {
        if (selectedTimeline != null) {
            // Legal-menu sections are never rendered here. The footer logo section is appended
            // last so it stays at the end of the list.
            val filteredList = list.filter { it.type != "legal-menu" }.toMutableList()

            // Append footer_app_logo section if enabled in BALPlayer options
            if (BALPlayer.enableAppFooterLogo) {
                filteredList.add(Section(type = "footer_app_logo"))
            }

            binding.homeSectionsContainer.setPaddingBottomList()
            
            // Check for multiple children filters (tabs)
            val childrenFilters = getChildrenFilters()
            // Multiple children means more than one filter. A single filter is treated like none,
            // matching setupFilters.
            val hasMultipleChildren = childrenFilters != null && childrenFilters.size > 1

            binding.homeSectionsContainer.setup(
                requireActivity(),
                filteredList,
                selectedTimeline,
                displaySocials,
                sponsorImage,
                sponsorUrl,
                isDeviceConnected(),
                getPlaylistGroupId(),
                hasMultipleChildren
            )

            // The saved scroll state is applied only after setup has filled the list, so the
            // position restores onto real rows.
            binding.homeSectionsContainer.restoreInstance(baseContentViewModel.listState)
            resetRefreshState()
            hideLoader()
        }
    }

    private fun setupFilters() {
        val children = getChildrenFilters()
        // The filter row is hidden for null, empty or single-entry filter lists.
        if (children.isNullOrEmpty() || children.size <= 1) {
            binding.rvContentFilter.gone()
        } else {
            binding.rvContentFilter.visible()

            val startingId = baseContentViewModel.selectedFilterId
            val initial = if (startingId != null) {
                // When a filter was selected before, the selection flags are rebuilt from its id.
                // Otherwise the flags come as supplied.
                children.map { it.copy(isActive = it.screenId == startingId) }
            } else {
                children
            }

            filters = initial.toMutableList()
            filterAdapter = HomeFilterAdapter { filter -> onFilterClicked(filter) }
            binding.rvContentFilter.adapter = filterAdapter
            baseContentViewModel.filterTagsState?.let {
                binding.rvContentFilter.layoutManager?.onRestoreInstanceState(it)
            }
            filterAdapter?.differ?.submitList(filters)
        }
    }

    private fun onFilterClicked(filter: HomeFilter) {
        // The filter row position is saved before the connectivity check, so it is kept even when
        // the click is ignored offline.
        baseContentViewModel.filterTagsState = binding.rvContentFilter.layoutManager?.onSaveInstanceState()
        if (!isDeviceConnected()) return
        selectFilter(filter)
    }

    private fun selectFilter(filter: HomeFilter) {
        baseContentViewModel.selectedFilterId = filter.screenId

        // Copies with new flags give the differ new items, so a changed selection is detected and
        // rebound.
        val updated = filters?.map { it.copy(isActive = it.screenId == filter.screenId) }
        filters = updated?.toMutableList()
        filterAdapter?.differ?.submitList(updated)

        // Old sections are cleared and the loader is shown right away, so the previous filter's
        // content is not visible while the new group loads.
        binding.homeSectionsContainer.clearAdapter()
        showLoader()
        baseContentViewModel.launchPlaylistGroup(filter.screenId)
    }

    override fun onPause() {
        super.onPause()
        // onPause can run before configureView has created the ViewModel, and the guard avoids
        // touching the uninitialized lateinit.
        if (::baseContentViewModel.isInitialized) {
            baseContentViewModel.listState = binding.homeSectionsContainer.onSaveInstance()
            baseContentViewModel.filterTagsState = binding.rvContentFilter.layoutManager?.onSaveInstanceState()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = getTabTitle()
        // An empty title leaves the toolbar title that configureView already set.
        if (title.isNotEmpty()) {
            binding.toolbar.setTitle(title)
        }
    }

    override fun onResume() {
        super.onResume()
        // Check for bottom sheet prompts (payment, promotion vouchers)
        checkBottomSheetPrompts()
    }

    fun checkBottomSheetPrompts() {
        val hasAskedNotification = BALSharedPreferencesManager.getPreference("ask_notification", false)
        val hasAskedAgeVerification = BALSharedPreferencesManager.getPreference("ask_age_verification", false)
        
        // Ads shown in the US region still wait for the age verification prompt
        val isUSRegion = BALDeviceUtils.getLocaleCountry(requireContext()) == "us"
        // Ads count here only when enabled globally, the locale country is "us", and the age
        // verification prompt has not been asked yet.
        val showAds = AdsConfigRepository.isAdsEnabledGlobally() && isUSRegion && !hasAskedAgeVerification

        // Any one of these holds the prompts back: the notification prompt not yet asked, the US
        // ads case above, or an app-open ad still loaded. The payment and promotion sheets are
        // only offered once none applies.
        if (!hasAskedNotification || showAds || AdMobManager.appOpenAd != null) return

        val dialogType = playerViewModel.setupShowBottomSheetDialog()
        if (requireActivity() is BALPlayerActivity && dialogType == 1 &&
            !baseContentViewModel.isUserPremiumType() && BALPlayer.enablePremiumSubscription
        ) {
            // The 1.5 s delay lets the screen settle first. The lifecycle check after it drops the
            // sheet if the fragment left RESUMED meanwhile, because the coroutine runs on
            // GlobalScope and is not cancelled with the fragment.
            GlobalScope.launch(Dispatchers.Main) {
                delay(1500L)
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    (requireActivity() as BALPlayerActivity).launchPaymentBottomSheetDialog()
                }
            }
            // Returning here keeps the payment sheet and the promotion sheet from both being shown
            // in one pass.
            return
        }
        if (requireActivity() is BALPlayerActivity && dialogType == 2) {
            GlobalScope.launch(Dispatchers.Main) {
                delay(1500L)
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    (requireActivity() as BALPlayerActivity).launchPromotionVouchers()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowPromotionBottomSheetEvent(event: ShowPromotionBottomSheetEvent) {
        // Check prompts when event is posted
        checkBottomSheetPrompts()
    }
}
