/*
 * Shows the home screen: it loads the screen timeline through a view model shared across the
 * activity, picks which sections to show, and hands them to a sections container for display.
 * configureView wires everything up. observeData listens to timeLineLiveData and errors, and
 * fetches when no timeline is held yet. onTimeLineLoaded filters the sections and passes them to
 * setupSections, which renders them and restores the scroll position. Around that sit
 * pull-to-refresh, switching between the offline and content layouts, a screen filter bar that
 * slides in and out, payment and user-type checks, and promotion dialogs. EventBus events,
 * registered in onCreate and unregistered in onDestroy, trigger refreshes and screen switches.
 */
package com.talvafen.panther.sdk.ui.fragment.homefragment

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.talvafen.analytics.sdk.BALAnalytics
import com.talvafen.commons.api.pojo.response.timeline.DisplaySocial
import com.talvafen.commons.api.pojo.response.timeline.Section
import com.talvafen.commons.db.TimeLine
import com.talvafen.commons.listeners.OnRefreshListener
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.others.VMEvent
import com.talvafen.commons.types.HighlightItemTypes
import com.talvafen.commons.utils.BALDeviceUtils
import com.talvafen.commons.utils.BALDialogUtils
import com.talvafen.commons.utils.BALSnackBarUtils
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.analytics.SponsorImpressionHolder
import com.talvafen.panther.sdk.analytics.entities.AnalyticsGenericModel
import com.talvafen.panther.sdk.analytics.entities.AnalyticsHomeModel
import com.talvafen.panther.sdk.commons.entities.TabBarOptions
import com.talvafen.panther.sdk.commons.ui.fragment.BALBaseFragment
import com.talvafen.panther.sdk.commons.utils.AppStateEvent
import com.talvafen.panther.sdk.data.timeline.TimelineDataStore
import com.talvafen.panther.sdk.databinding.FragmentHomeBinding
import com.talvafen.panther.sdk.extensions.safeNavigate
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.extensions.invisible
import com.talvafen.panther.sdk.extensions.toDp
import com.talvafen.panther.sdk.extensions.visible
import com.talvafen.panther.sdk.feature.ads.admob.AdMobManager
import com.talvafen.panther.sdk.feature.ads.repository.AdsConfigRepository
import com.talvafen.panther.sdk.feature.home.model.HomeFilter
import com.talvafen.panther.sdk.feature.home.model.RefreshEvent
import com.talvafen.panther.sdk.feature.home.model.SelectScreenEvent
import com.talvafen.panther.sdk.feature.home.vm.HomeViewModel
import com.talvafen.panther.sdk.feature.livestream.LivestreamHistoryHelper
import com.talvafen.panther.sdk.feature.login.ui.LoginViewModel
import com.talvafen.panther.sdk.feature.offline.OfflineUtils
import com.talvafen.panther.sdk.feature.player.fullscreen.ui.viewmodel.PlayerViewModel
import com.talvafen.panther.sdk.feature.question.utils.QuestionViewModel
import com.talvafen.panther.sdk.options.BasePageOptions
import com.talvafen.panther.sdk.options.SocialLink
import com.talvafen.panther.sdk.options.UserTypeUtils
import com.talvafen.panther.sdk.payment.ui.PaymentViewModel
import com.talvafen.panther.sdk.ui.activity.BALPlayerActivity
import com.talvafen.panther.sdk.ui.fragment.detailfragment.PlayListDetailVM
import com.talvafen.panther.sdk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.ParsePosition
import java.text.SimpleDateFormat

/**
 * Fragment for the home tab. The swipe layout's refresh callback is bound to this instance in
 * setupRefreshLayout, and connectivity changes arrive through internetAvailable and
 * internetUnavailable.
 */
internal class HomeFragment : BALBaseFragment(), OnRefreshListener,
    SwipeRefreshLayout.OnRefreshListener,
    PurchasesUpdatedListener {

    /**
     * Assigned only in binding(), so any access before the base class calls binding() throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentHomeBinding

    /**
     * Scoped to the activity, so other fragments of the same activity get the same instance and
     * its timeline, filter list and saved tag-bar state outlive this fragment's view.
     */
    private val playListVM: PlayListVM by lazy {
        ViewModelProvider(requireActivity())[PlayListVM::class.java]
    }

    private val homeViewModel: HomeViewModel by lazy {
        ViewModelProvider(requireActivity())[HomeViewModel::class.java]
    }

    private val playerViewModel: PlayerViewModel by lazy {
        ViewModelProvider(requireActivity())[PlayerViewModel::class.java]
    }

    /**
     * Both are fetched from the activity's ViewModelProvider in configureView and again in
     * internetAvailable; the same owner returns the same instance each time.
     */
    lateinit var loginViewModel: LoginViewModel
    lateinit var playListDetailVM: PlayListDetailVM
    /**
     * Initialised only in checkPaymentAllowed when payments are allowed; every other use in this
     * class sits behind the same BALPlayer.paymentAllowed check.
     */
    lateinit var paymentViewModel: PaymentViewModel

    /**
     * First timeline of the last load; stays null until onTimeLineLoaded runs. observeData,
     * internetAvailable and refreshIfNeeded branch on whether it is set.
     */
    var timeLine: TimeLine? = null
    /**
     * Set when configureView ran without a connection, so internetAvailable reruns configureView
     * once after reconnecting.
     */
    private var pendingConfigure: Boolean = false
    /**
     * Together with lastScreenId, lets trackHomeOpen drop repeats of the same screen within one
     * second.
     */
    var lastTrackTime: Long = 0
    var lastScreenId: Int = -1
    /**
     * Set while a filter-bar slide is running so animateHomeFilter ignores new requests; both
     * animation end actions clear it.
     */
    var filterAnimating = false


    /**
     * Inflated against containerGroup for layout parameters but not attached (attachToParent
     * false), presumably leaving attachment to the base fragment.
     */
    override fun binding(): ViewBinding {
        binding = FragmentHomeBinding.inflate(layoutInflater, containerGroup, false)
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // EventBus throws if a subscriber is registered twice, so registration happens only when
        // absent.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // Saves the list scroll state in HomeViewModel and the tag-bar layout state in PlayListVM;
        // setupSections and setupHomeFilter restore them after the view is rebuilt.
        SponsorImpressionHolder.clearSponsorImpression()
        homeViewModel.listState = binding.homeSectionsContainer.onSaveInstance()
        playListVM.setHomeTagsState(binding.rvHomeFilter.layoutManager?.onSaveInstanceState())
    }

    override fun onResume() {
        super.onResume()
        // Promotion checks run on every resume as well as on ShowPromotionBottomSheetEvent; the
        // gates in showPromotionDialogs decide whether anything opens.
        showPromotionDialogs()
    }

    override fun configureView() {

        super.configureView()

        // Configuration continues offline, and pendingConfigure lets internetAvailable run it
        // again once a connection returns.
        if (!isDeviceConnected()) {
            pendingConfigure = true
        }

        loginViewModel = ViewModelProvider(requireActivity())[LoginViewModel::class.java]
        playListDetailVM = ViewModelProvider(requireActivity())[PlayListDetailVM::class.java]
        playListVM.setDeviceConnected(isDeviceConnected())

        playListVM.getConAds()

        setupTitle()

        setupRefreshLayout()

        observeData()

        callNetworkConnection()

        checkPaymentAllowed()

        observeUserType()

        binding.refreshLayout.setColorSchemeResources(R.color.balAccent)

        // Each configured shortcut adds one toolbar icon. The article id is re-read when the icon
        // is clicked, with 0 as the fallback if it has become null by then.
        if (BALPlayer.weatherArticleId != null) {
            binding.toolbar.addRightViews(
                listOf(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_weather)),
                ContextCompat.getColor(requireContext(), R.color.balIconPrimary), 20.toDp()
            ) {
                openArticle(BALPlayer.weatherArticleId ?: 0)
            }
        }

        if (BALPlayer.trafficArticleId != null) {
            binding.toolbar.addRightViews(
                listOf(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_traffic)),
                ContextCompat.getColor(requireContext(), R.color.balIconPrimary), 20.toDp()
            ) {
                openArticle(BALPlayer.trafficArticleId ?: 0)
            }
        }

        if (BALPlayer.searchHomeEnabled) {
            binding.toolbar.addRightViews(
                listOf(ContextCompat.getDrawable(requireActivity(), R.drawable.ic_search)),
                ContextCompat.getColor(requireContext(), R.color.balIconPrimary), 20.toDp()
            ) {

                val bundle = Bundle().apply {
                    putBoolean("showBack", true)
                }

                findNavController().safeNavigate(R.id.action_to_searchFragment, bundle)
            }
        }

        // The title is left-aligned only when both the weather and traffic icons were added;
        // otherwise it is centred.
        if ((BALPlayer.trafficArticleId != null) && (BALPlayer.weatherArticleId != null)) {
            binding.toolbar.setTitleAlignment(Gravity.LEFT)
        } else {
            binding.toolbar.setTitleAlignment(Gravity.CENTER)
        }

        setupHomeFilter()

        setupScrollListener()

        setupOfflineButton()

    }

    private fun setupScrollListener() {
        // Pull-to-refresh is enabled only while the first visible item is position 0, so it
        // triggers at the top of the list only. If the cast fails, the exception is swallowed and
        // the previous enabled state stays.
        binding.homeSectionsContainer.recyclerView
            .setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                try {
                    val firstVisibleItem =
                        (binding.homeSectionsContainer.recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    binding.refreshLayout.isEnabled = firstVisibleItem == 0
                } catch (e: Exception) {
                }
                // Scrolling toward larger offsets calls showTagsBar and the opposite direction
                // calls hideTagsBar; the view model turns these into filter-bar visibility
                // changes.
                if ((scrollY > oldScrollY)) {
                    (playListVM).showTagsBar()
                }

                if ((scrollY < oldScrollY)) {
                    (playListVM).hideTagsBar()
                }
            }
    }

    private fun setupOfflineButton() {
        OfflineUtils.setupOfflineContentButton(
            lifecycleScope,
            requireActivity(),
            binding.containerOffline
        )
    }

    /**
     * Hides the loader, the filter bar and the sections, and shows the offline container.
     * showContentLayout does not bring the filter bar back; animateHomeFilter(false) does that by
     * setting it VISIBLE.
     */
    private fun showOfflineLayout() {
        hideLoader()
        binding.rvHomeFilter.gone()
        binding.containerOffline.visible()
        binding.homeSectionsContainer.gone()
    }

    private fun showContentLayout() {
        binding.containerOffline.gone()
        binding.homeSectionsContainer.visible()
    }

    /**
     * hide = true slides the bar up by its own height (a 120 px bar goes to translationY -120);
     * false makes it visible and slides it back to 0. It returns early only when showHomeFilter is
     * explicitly false, so a null value still animates.
     */
    fun animateHomeFilter(hide: Boolean) {
        if (playListVM.showHomeFilter.value == false) return
        if (filterAnimating) return
        filterAnimating = true
        if (hide) {
            binding.rvHomeFilter.animate()
                .translationY(-binding.rvHomeFilter.height.toFloat())
                .withEndAction {
                    resetFilterAnimating()
                }
        } else {
            binding.rvHomeFilter.visibility = View.VISIBLE
            binding.rvHomeFilter.animate()
                .translationY(0f)
                .withEndAction {
                    endFilterAnimation()
                }
        }
    }

    fun resetFilterAnimating() {
        filterAnimating = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowPromotionBottomSheetEvent(event: ShowPromotionBottomSheetEvent) {
        showPromotionDialogs()
    }

    /**
     * Three gates must pass before anything opens. The "ask_notification" preference must be true.
     * The age prompt must not still be due (ads enabled globally, locale country "us", and
     * "ask_age_verification" still false). No app-open ad may be held.
     */
    private fun showPromotionDialogs() {
        val showNotificationPermission =
            BALSharedPreferencesManager.getInstance().sp.getBoolean("ask_notification", false)
        val showAgePermission =
            BALSharedPreferencesManager.getInstance().sp.getBoolean("ask_age_verification", false)

        val showAgePermissionFinally = (AdsConfigRepository.isAdsEnabledGlobally() &&
                BALDeviceUtils.getLocaleCountry(requireContext()) == "us") && !showAgePermission

        if (!showNotificationPermission) return

        if (showAgePermissionFinally) return

        if (AdMobManager.appOpenAd != null) return

        // The number returned by setupShowBottomSheetDialog picks the dialog. 1 opens the payment
        // sheet, but only for non-premium users when premium subscriptions are enabled; 2 opens
        // vouchers. Any other value opens nothing.
        val openingNumber = playerViewModel.setupShowBottomSheetDialog()

        if (requireActivity() is BALPlayerActivity && openingNumber == 1 && (!(playListVM).isUserPremiumType()) && BALPlayer.enablePremiumSubscription) {
            GlobalScope.launch(Dispatchers.Main) {
                // Each dialog waits 1500 ms and then opens only if the fragment is still at least
                // RESUMED, so leaving the screen during the wait cancels it.
                delay(1500)
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    (requireActivity() as BALPlayerActivity).launchPaymentBottomSheetDialog()
                }
            }
        } else if (requireActivity() is BALPlayerActivity && openingNumber == 2) {
            GlobalScope.launch(Dispatchers.Main) {
                delay(1500)
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    (requireActivity() as BALPlayerActivity).launchPromotionVouchers()
                }
            }
        }
    }

    private fun setupRefreshLayout() {
        // Starts disabled; the scroll listener or resetRefreshLayout enables it later.
        binding.refreshLayout.isEnabled = false
        binding.refreshLayout.setOnRefreshListener(this)
    }

    fun obtainPlayerViewModel(): PlayerViewModel = playerViewModel

    fun obtainHomeViewModel(): HomeViewModel = homeViewModel

    private fun observeData() {
        // The loader stays up until setupSections or an error path hides it.
        showLoader()

        // These BALPlayer values are read once here and captured by the observer, so later changes
        // to them do not reach sections built by this observer.
        val socialLinks = BALPlayer.socialLinks
        val sponsorImage = BALPlayer.sponsorImage
        val sponsorUrl = BALPlayer.sponsorUrl

        playListVM.timeLineLiveData.observe(viewLifecycleOwner) {
            onTimeLineLoaded(socialLinks, sponsorImage, sponsorUrl, it)
        }

        playListVM.error.observe(viewLifecycleOwner) {
            onErrorEvent(it)
        }


        // Caches are cleared and a fetch starts only while no timeline is held. When the view is
        // recreated with a timeline, the LiveData observer receives the latest value again and
        // re-renders it.
        if (timeLine == null) {
            QuestionViewModel.clear()
            RemoteNewsHelper.clear()
            LivestreamHistoryHelper.clear()
            fetchAllScreens()
            loginViewModel.updateFcmToken()
        }
    }

    private fun onErrorEvent(vmEvent: VMEvent<*>) {
        (vmEvent.getContentIfNotHandled() as String?)?.let {
            resetRefreshLayout()
            hideLoader()
            showErrorDialog()
        }
    }

    /**
     * Re-enables pull-to-refresh even when the list is not at the top; the next scroll event
     * recomputes it.
     */
    private fun resetRefreshLayout() {
        binding.refreshLayout.isEnabled = true
        if (binding.refreshLayout.isRefreshing) {
            binding.refreshLayout.isRefreshing = false
        }
    }

    fun fetchAllScreens() {
        playListVM.getAllScreen()
    }

    /**
     * The parameter sponsorUrl is passed on as setupSections' sponsorName.
     */
    private fun onTimeLineLoaded(
        socialLinks: List<SocialLink>?,
        sponsorImage: Int?,
        sponsorUrl: String?,
        timeLineList: List<TimeLine>,
    ) {

        RefreshDataManager.saveLastRefreshDataDate()

        // An empty list triggers another fetch when connected; offline it leaves the current UI as
        // it is.
        if (timeLineList.isEmpty()) {
            if (isDeviceConnected())
                playListVM.getAllScreen()
            return
        }

        // The list is non-empty here, so the elvis return never fires; only the first timeline is
        // used.
        timeLine = timeLineList.firstOrNull() ?: return
        // The detail screens opened from here (playlist, podcast) read the screen's timeline.
        TimelineDataStore.updateTimeline(timeLineList.first())

        val displaySocials = mutableListOf<DisplaySocial>()
        socialLinks?.forEach { socialLink ->
            displaySocials.add(DisplaySocial(socialLink.net.iconRes, socialLink.link))
        }

        val sections = mutableListOf<Section>()
        // Keeps recently-played, google-ad and flagged remote, recently-played or
        // livestream-history sections even when empty; any other section is kept only with at
        // least one item. For example, an item-less carousel is dropped, while an item-less
        // google-ad stays.
        timeLine?.sections?.filter {
            it.type == "recently-played" || it.type == "google-ad" || it.run { isRemoteSection || isRecentlyPlayedSection || isLivestreamHistorySection } || (!it.items.isNullOrEmpty())
        }?.forEach {
            sections.add(it)
        }


        // Add the social section if this is the first screen only and no social section exists
        if (playListVM.isFirstScreenActive()) {
            val hasSocialSection = sections.any { it.type == "social-media" }
            if (!hasSocialSection) {
                sections.add(Section(type = "social-media"))
            }
        }

        // Add header section at the top
        if (playListVM.showHomeFilter.value == true) {
            // The header goes to index 0 so it sits above every other section, including the
            // appended social one.
            sections.add(0, Section(type = "header"))
        }

        // Connectivity is checked again here, so data arriving while offline shows the offline
        // layout instead of the sections.
        if (isDeviceConnected()) {
            showContentLayout()
            timeLine?.let { tl ->
                setupSections(sections, displaySocials, sponsorImage, sponsorUrl)
            }
        } else {
            showOfflineLayout()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppStateEvent(event: AppStateEvent) {
        refreshIfNeeded(false)
        staticNetworkChecker()
    }

    /**
     * Swipe-to-refresh clears the question, remote-news and livestream-history caches before
     * reloading, then re-runs the payment and user-type checks.
     */
    override fun onRefresh() {
        QuestionViewModel.clear()
        RemoteNewsHelper.clear()
        LivestreamHistoryHelper.clear()
        refreshWithConnectionCheck()
        refreshPayment()
    }

    /**
     * On reconnection the view models are fetched again and the refresh layout is reset to
     * disabled. A held timeline is rebuilt through setupTimeLine; otherwise a deferred
     * configureView runs, once.
     */
    override fun internetAvailable() {
        setDeviceConnected(true)
        showContentLayout()
        loginViewModel = ViewModelProvider(requireActivity())[LoginViewModel::class.java]
        playListDetailVM = ViewModelProvider(requireActivity())[PlayListDetailVM::class.java]
        (playListVM).setDeviceConnected(isDeviceConnected())
        setupRefreshLayout()
        if (timeLine != null) {
            (playListVM).setupTimeLine()
        } else if (pendingConfigure && isDeviceConnected()) {
            configureView()
            // Cleared after configureView, which sets it again only if it ran while disconnected.
            pendingConfigure = false
        }
    }

    override fun internetUnavailable() {
        setDeviceConnected(false)
        // true hides the filter bar by sliding it up before the offline layout takes over.
        animateHomeFilter(true)
        showOfflineLayout()
    }

    fun showOfflineMode() {
        setDeviceConnected(false)
        playListVM.setupTimeLine()
        BALSnackBarUtils.show(requireActivity(), getString(com.talvafen.commons.R.string.offline_info))
    }

    // region :: Payment
    fun initPayments() {
        // -1 is used when no login id is stored and is passed on as the string "-1".
        val userId: Int =
            BALSharedPreferencesManager.getInstance().sp.getInt("login_user_id", -1)
        paymentViewModel.setupRevenueCat(requireActivity(), userId.toString())
        paymentViewModel.checkDoWeHaveActiveSubscription()
    }

    fun checkPaymentAllowed() {
        val isPaymentAllowed = BALPlayer.paymentAllowed
        if (isPaymentAllowed?.isPaymentAllowed == true) {
            // Scoped to this fragment rather than the activity, so payment state does not outlive
            // it.
            paymentViewModel = ViewModelProvider(this)[PaymentViewModel::class.java]
            initPayments()
        }
    }

    fun observeUserType() {
        val isPaymentAllowed = BALPlayer.paymentAllowed
        if (isPaymentAllowed?.isPaymentAllowed == true) {
            checkUserType()
            paymentViewModel.doubleCheckUserTypeAfterDeletingAccountAndSignInAgain()
            // Observed with the fragment as owner, not viewLifecycleOwner, so the observer stays
            // until the fragment is destroyed.
            paymentViewModel.userTypeAndroidRemote.observe(this) {
                onUserTypeChanged(it)
            }
        }
    }

    fun checkUserType() {
        val isPaymentAllowed = BALPlayer.paymentAllowed
        if (isPaymentAllowed?.isPaymentAllowed == true) {
            paymentViewModel.checkDoWeHaveActiveSubscription()
            val userType =
                BALSharedPreferencesManager.getInstance().sp.getString("user_type", "") ?: ""
            if (!UserTypeUtils.isUserTypeGuest(userType)) {
                paymentViewModel.localUserType = userType
                paymentViewModel.getAndSetCurrentUserTypeFromRemote()
            }
        }
    }

    fun refreshPayment() {
        val isPaymentAllowed = BALPlayer.paymentAllowed
        if (isPaymentAllowed?.isPaymentAllowed == true) {
            initPayments()
            checkUserType()
        }
    }

    private fun onUserTypeChanged(userType: String?) {
        // Any mismatch with the stored type triggers a refresh. A null remote value never equals a
        // stored string, so it always refreshes.
        if (userType != BALSharedPreferencesManager.getInstance().sp.getString("user_type", "")) {
            refreshWithConnectionCheck()
        }
    }
    // endregion

    private fun showErrorDialog() {
        // Inside this branch the device is connected, so the title resolves to somethingWentWrong
        // and the message to "". Retry runs fetchWithConnectionCheck.
        if (isDeviceConnected()) {
            BALDialogUtils.showDialog(
                context = requireActivity(),
                title = if (isDeviceConnected()) getString(com.talvafen.commons.R.string.somethingWentWrong) else getString(
                    com.talvafen.commons.R.string.offline_tag
                ),
                message = if (isDeviceConnected()) "" else getString(com.talvafen.commons.R.string.offline_info),
                primaryText = getString(com.talvafen.commons.R.string.retry),
            ) {
                fetchWithConnectionCheck()
            }
        } else {
            showOfflineLayout()
        }
    }

    /**
     * Same as showErrorDialog but adds a secondary action that switches to the offline layout
     * instead of retrying.
     */
    fun showRetryDialog() {
        if (isDeviceConnected()) {
            BALDialogUtils.showDialog(
                context = requireActivity(),
                title = getString(com.talvafen.commons.R.string.somethingWentWrong),
                message = "",
                secondaryText = getString(com.talvafen.commons.R.string.useOffline),
                primaryText = getString(com.talvafen.commons.R.string.retry),
                onSecondaryClick = {
                    showOfflineLayout()
                }
            ) {
                fetchWithConnectionCheck()
            }
        } else {
            showOfflineLayout()
        }
    }

    fun refreshWithConnectionCheck() {
        checkInternetConnection {
            // Saves the scroll position first so setupSections can restore it, unless
            // refreshIfNeeded has marked this as a new-data refresh.
            homeViewModel.listState = binding.homeSectionsContainer.onSaveInstance()
            playListVM.refreshData()
            playListDetailVM.refreshData()
        }
    }

    fun fetchWithConnectionCheck() {
        checkInternetConnection {
            // Updates the connection flag and shows the loader before fetching, so the loader
            // covers the whole reload.
            playListVM.setDeviceConnected(isDeviceConnected())
            showLoader()
            fetchAllScreens()
        }
    }

    fun refreshIfNeeded(scroll: Boolean = false) {
        // Runs when data is stale and a timeline exists, or unconditionally when scroll is true.
        // It hides the list and resets scroll to 0, and the refresh flag makes setupSections skip
        // restoring the old position. showContentLayout in onTimeLineLoaded makes the list visible
        // again.
        if ((RefreshDataManager.isNeedToRefreshData() && timeLine != null) || scroll) {
            showLoader()
            refreshWithConnectionCheck()
            playListVM.setRefreshNewDataEvent(true)
            binding.homeSectionsContainer.invisible()
            playListVM.setScrollPosition(0)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectScreenEvent(selectScreenEvent: SelectScreenEvent) {
        selectHomeFilter(selectScreenEvent.screenId)
    }

    /**
     * sponsorName receives the sponsor URL from onTimeLineLoaded. Does nothing when no timeline is
     * held.
     */
    fun setupSections(
        sections: MutableList<Section>,
        socials: MutableList<DisplaySocial>,
        sponsorImg: Int?,
        sponsorName: String?,
    ) {
        timeLine?.let { timeLine ->

            val mutableList = mutableListOf<Section>()
            sections.forEach {
                // legal-menu sections are removed before display; the optional footer logo is
                // appended after all others.
                if (it.type != "legal-menu") {
                    mutableList.add(it)
                }
            }

            if (BALPlayer.enableAppFooterLogo) {
                mutableList.add(Section(type = "footer_app_logo"))
            }

            binding.homeSectionsContainer.setPaddingBottomList()
            binding.homeSectionsContainer.setup(
                requireActivity(),
                mutableList,
                timeLine,
                socials,
                sponsorImg,
                sponsorName,
                isDeviceConnected(),
                playListVM.selectedHomeFilter(),
                playListVM.showHomeFilter.value == true
            )
            // A normal reload restores the saved scroll position; a new-data refresh consumes the
            // flag instead and leaves the list at the top.
            if (!playListVM.isRefreshNewDataEvent()) {
                // Only restore instance if we are not refreshing data
                binding.homeSectionsContainer.restoreInstance(homeViewModel.listState)
            } else {
                playListVM.setRefreshNewDataEvent(false)
            }
            resetRefreshLayout()
            hideLoader()
            observeHomeFilter()
        }
    }

    fun observeHomeFilter() {
        // viewLifecycleOwner throws when the fragment has no view, so observation is skipped then.
        if (view == null) return
        val liveData = playListVM.showHomeFilter
        liveData.observe(viewLifecycleOwner) {
            onFilterVisibilityChanged(it)
        }
    }

    /**
     * Builds a fresh adapter on each call, from configureView and selectHomeFilter, and restores
     * the tag bar's saved scroll state before filter data arrives.
     */
    fun setupHomeFilter() {
        val homeFilterAdapter = HomeFilterAdapter {
            onFilterSelected(it)
        }
        binding.rvHomeFilter.adapter = homeFilterAdapter
        playListVM.homeTagsState?.let {
            binding.rvHomeFilter.layoutManager?.onRestoreInstanceState(it)
        }

        // Filter available Tags
        playListVM.filterListData.observe(viewLifecycleOwner) {
            submitFilterList(homeFilterAdapter, it)
        }
    }

    fun updateRevisionStatus(articleId: Int?, updatedDate: String?) {
        if (articleId == null) return
        val id = articleId

        // Uses the last playlist with a matching id. Each date string is parsed with the 'T'
        // pattern when it contains 'T', and with the space pattern otherwise.
        timeLine?.playlists?.findLast { it.id == id }?.let { pl ->
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSSSS")
            val sdfop2 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS")
            val date1 = (if (pl.revision?.contains("T") == true) {
                sdfop2.parse(pl.revision, ParsePosition(0))
            } else {
                sdf.parse(pl.revision ?: return@let, ParsePosition(0))
            }) ?: return@let
            val pausedDate = (if (updatedDate?.contains("T") == true) {
                sdfop2.parse(updatedDate, ParsePosition(0))
            } else {
                sdf.parse(updatedDate ?: return@let, ParsePosition(0))
            }) ?: return@let
            // outdated is true only when updatedDate is strictly later than the revision; the same
            // value goes to the matching display album.
            val outdated = pausedDate.after(date1)
            pl.outdated = outdated

            timeLine?.displayAlbums?.findLast { it.id == id }?.outdated = outdated
        }
    }

    /**
     * Clears the list and shows the loader, switches the view model to the chosen screen, and
     * rebuilds the filter adapter. The new timeline then arrives through timeLineLiveData.
     */
    fun selectHomeFilter(id: Int) {
        binding.homeSectionsContainer.clearAdapter()
        showLoader()
        (playListVM).selectHomeFilterItem(id)
        homeViewModel.clearData()
        setupHomeFilter()
    }

    fun setupTitle() {
        val op: BasePageOptions? = BALPlayer.homeOptions
        binding.toolbar.setTitle(op?.tabTitle ?: getString(com.talvafen.commons.R.string.tabbar_home))
    }

    override fun tabBarOption(): TabBarOptions {
        return TabBarOptions.HOME
    }

    fun resetHomeFilter() {
        (playListVM).setHomeTagsState(null)
        binding.rvHomeFilter.layoutManager?.scrollToPosition(0)
        playListVM.resetHomeFilterSelection()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: RefreshEvent) {
        // Ignored while the filter bar is turned off; otherwise it resets the selection and forces
        // a refresh to the top.
        if (playListVM.showHomeFilter.value == false) return
        resetHomeFilter()
        refreshIfNeeded(true)
    }

    fun trackHomeOpen(screenId: Int, screenName: String?) {
        val now = System.currentTimeMillis()
        // For example, screen 5 opened twice 400 ms apart is tracked once; a different screen id
        // within that time is tracked.
        if (screenId == lastScreenId && now - lastTrackTime < 1000) {
            // Same screen opened again within one second: skip tracking
            return
        }
        lastTrackTime = now
        lastScreenId = screenId

        val event = AnalyticsGenericModel(
            home = AnalyticsHomeModel(
                screenId = screenId,
                screenName = screenName
            )
        )
        BALAnalytics.getInstance().track("bal.home_screen.open", event)
    }

    private fun onFilterSelected(it: HomeFilter) {
        SponsorImpressionHolder.clearSponsorImpression()
        (playListVM).setHomeTagsState(binding.rvHomeFilter.layoutManager?.onSaveInstanceState())
        if (!(playListVM).isDeviceConnected()) return
        selectHomeFilter(it.screenId)
    }

    /**
     * A true value shows the bar (animateHomeFilter(false)) and starts following the after-scroll
     * LiveData; false hides it. Both are skipped while a refresh is in progress.
     */
    private fun onFilterVisibilityChanged(shouldHide: Boolean) {
        if (binding.refreshLayout.isRefreshing) return
        if (shouldHide) {
            animateHomeFilter(false)
            val liveData = playListVM.shouldShowHideTagsBarAfterScroll
            liveData.observe(viewLifecycleOwner) {
                handleFilterVisibility(it)
            }
        } else {
            animateHomeFilter(true)
        }
    }

    private fun handleFilterVisibility(shouldShow: Boolean) {
        if (binding.refreshLayout.isRefreshing) return
        // The value is passed straight on as the hide flag, so true hides the bar and false shows
        // it.
        animateHomeFilter(shouldShow)
    }

    private fun endFilterAnimation() {
        filterAnimating = false
    }

    private fun submitFilterList(
        adapter: HomeFilterAdapter,
        list: ArrayList<HomeFilter>,
    ) {
        // Each new filter list records a home-screen open for the currently selected filter,
        // before the list reaches the adapter's differ.
        val homeFilter = (playListVM).selectedHomeFilter
        if (homeFilter != null) {
            trackHomeOpen(homeFilter.screenId, homeFilter.name.toString())
        }
        adapter.differ.submitList(list)
    }

    fun openArticle(articleId: Int) {
        // "clearViewModels" false and "needsDetailFromServer" true are passed so the detail screen
        // loads the article by id.
        var bd = Bundle()
        bd.putInt("id", articleId)
        bd.putString("type", HighlightItemTypes.ARTICLE.type)
        bd.putBoolean("clearViewModels", false)
        bd.putBoolean("needsDetailFromServer", true)
        findNavController().safeNavigate(R.id.action_to_newsDetailFragment, bd)
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?,
    ) {

    }
}
