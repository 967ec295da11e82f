/*
 * Runs the first, home-like tab of a custom content screen: toolbar buttons for weather, traffic
 * and search, the offline-content button, EventBus handlers and, when payments are allowed,
 * subscription and user-type checks. initialize must run before the rest, and cleanup undoes its
 * EventBus registration. Refresh requests from the host, from events and from app-state changes
 * all end in refreshData, which refreshes two activity-scoped list view models and then calls the
 * host's callback. List scroll state is stored in the activity-scoped HomeViewModel. Payment work
 * goes through a fragment-scoped PaymentViewModel that exists only if payments were allowed during
 * initialize.
 */
package com.talvafen.panther.sdk.ui.fragment.customfragment

import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.talvafen.analytics.sdk.BALAnalytics
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.analytics.entities.AnalyticsGenericModel
import com.talvafen.panther.sdk.analytics.entities.AnalyticsHomeModel
import com.talvafen.panther.sdk.commons.utils.AppStateEvent
import com.talvafen.panther.sdk.databinding.FragmentCustomContentBinding
import com.talvafen.panther.sdk.extensions.safeNavigate
import com.talvafen.panther.sdk.extensions.toDp
import com.talvafen.panther.sdk.feature.home.model.RefreshEvent
import com.talvafen.panther.sdk.feature.home.model.SelectScreenEvent
import com.talvafen.panther.sdk.feature.home.vm.HomeViewModel
import com.talvafen.panther.sdk.feature.login.ui.LoginViewModel
import com.talvafen.panther.sdk.feature.offline.OfflineUtils
import com.talvafen.panther.sdk.feature.player.fullscreen.ui.viewmodel.PlayerViewModel
import com.talvafen.panther.sdk.options.UserTypeUtils
import com.talvafen.panther.sdk.payment.ui.PaymentViewModel
import com.talvafen.panther.sdk.ui.fragment.detailfragment.PlayListDetailVM
import com.talvafen.panther.sdk.ui.fragment.homefragment.PlayListVM
import com.talvafen.panther.sdk.ui.fragment.homefragment.RefreshDataManager
import com.talvafen.panther.sdk.ui.fragment.homefragment.ShowPromotionBottomSheetEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/**
 * Delegate for managing the first tab with home functionality
 * but in a customizable way
 */
class HomeTabDelegate(
    private val fragment: Fragment,
    private val lifecycleOwner: LifecycleOwner,
    private val binding: FragmentCustomContentBinding,
    private val refreshCallback: () -> Unit
) : PurchasesUpdatedListener {

    /**
     * Stays null unless payments were allowed when initialize ran, so every later use goes through
     * ?. and does nothing in that case.
     */
    private var paymentViewModel: PaymentViewModel? = null
    private var loginViewModel: LoginViewModel? = null

    /**
     * Scoped to the activity, so the saved list state outlives the fragment's view; the first
     * access calls requireActivity, which throws if the fragment is not attached.
     */
    private val homeViewModel: HomeViewModel by lazy {
        ViewModelProvider(fragment.requireActivity()).get(HomeViewModel::class.java)
    }

    private val playerViewModel: PlayerViewModel by lazy {
        ViewModelProvider(fragment.requireActivity()).get(PlayerViewModel::class.java)
    }

    /**
     * Both list view models are activity-scoped and are refreshed together by refreshData.
     */
    private val playListDetailVM by lazy {
        ViewModelProvider(fragment.requireActivity()).get(PlayListDetailVM::class.java)
    }

    private val playListVM by lazy {
        ViewModelProvider(fragment.requireActivity()).get(PlayListVM::class.java)
    }

    /**
     * Guards initialize so the toolbar buttons, the EventBus registration and the user-type
     * observer are set up at most once per delegate.
     */
    private var initialized = false

    /**
     * Debounce state for trackHomeScreenOpenEvent; starting at -1 and 0 lets the first call always
     * be tracked.
     */
    private var lastTrackedTime = 0L
    private var lastScreenId = -1

    /**
     * Initializes the delegate; does nothing if already initialized
     */
    fun initialize() {
        if (initialized) return
        // Set before any setup step, so if a later step throws, calling initialize again will not
        // retry it.
        initialized = true

        Timber.d("🏠 HomeTabDelegate: Initializing first tab with home logic")

        // Register EventBus ONLY for first tab
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
            Timber.d("✅ EventBus registered for first tab")
        }

        // Initialize login view model
        loginViewModel = ViewModelProvider(fragment.requireActivity()).get(LoginViewModel::class.java)

        // Initialize payment if enabled
        val paymentEnv = BALPlayer.paymentAllowed
        // paymentAllowed may be null; comparing with true treats null as not allowed.
        if (paymentEnv?.isPaymentAllowed == true) {
            initPaymentViewModel()
        }

        // Setup toolbar actions
        setupToolbarActions()

        // Setup offline content
        setupOfflineContent()
    }

    /**
     * Saves state of RecyclerView
     */
    fun saveState(state: Parcelable?) {
        homeViewModel.listState = state
    }

    /**
     * Restores state of RecyclerView
     */
    fun restoreState(): Parcelable? {
        return homeViewModel.listState
    }

    /**
     * Refreshes data with smart checks
     */
    fun refreshIfNeeded(force: Boolean = false) {
        // force skips the time check kept by RefreshDataManager.
        if (force || RefreshDataManager.isNeedToRefreshData()) {
            refreshData()
        } else {
            Timber.d("⏭️ Skipping refresh - too soon since last refresh")
        }
    }

    /**
     * Tracks home screen open event, limiting repeat calls
     */
    fun trackHomeScreenOpenEvent(screenId: Int, label: String) {
        val currentTime = System.currentTimeMillis()
        // Example: screen 5 tracked at t=1000, again at t=1500 is skipped, at t=2000 it is tracked
        // since 1000 is not under 1000; a different screenId is always tracked. Skipped calls
        // leave lastTrackedTime unchanged, so the window runs from the last tracked event.
        if (screenId == lastScreenId && (currentTime - lastTrackedTime) < 1_000) {
            return
        }
        lastTrackedTime = currentTime
        lastScreenId = screenId
        val analyticsModel = AnalyticsGenericModel(
            home = AnalyticsHomeModel(screenId, label)
        )
        BALAnalytics.getInstance().track("bal.home_screen.open", analyticsModel)
    }

    /**
     * Performs cleanup (unregisters EventBus)
     */
    fun cleanup() {
        // Call when the host tears down, so EventBus no longer holds this delegate and, through
        // it, the fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
            Timber.d("✅ EventBus unregistered for first tab")
        }
    }

    /**
     * Re-runs payment setup and subscription check when payments are allowed
     */
    fun checkUserTypeForPremiumEnvironment() {
        val paymentEnv = BALPlayer.paymentAllowed
        // When paymentViewModel was never created, both calls below reach it only through ?. and
        // have no payment effect.
        if (paymentEnv?.isPaymentAllowed == true) {
            setupPaymentForUser()
            checkSubscriptionStatus()
        }
    }

    // MARK: - EventBus Event Handlers

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: RefreshEvent) {
        Timber.d("🔄 Refresh event received")
        // Refreshes unconditionally, unlike onAppStateEvent, which goes through the time check.
        refreshData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectScreenEvent(event: SelectScreenEvent) {
        Timber.d("🎯 Select screen event: screenId=${event.screenId}")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowPromotionBottomSheetEvent(event: ShowPromotionBottomSheetEvent) {
        Timber.d("🎁 Show promotion bottom sheet event")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppStateEvent(event: AppStateEvent) {
        // App-state changes use the throttled path, so frequent changes do not each trigger a
        // reload.
        Timber.d("📱 App state changed, refreshing first tab")
        refreshIfNeeded()
    }

    /**
     * Handles purchase updates from PurchasesUpdatedListener
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        Timber.d("💳 Purchase updated: responseCode=${billingResult.responseCode}")
    }

    fun refreshData() {
        Timber.d("🔄 Refreshing home data")
        // The list view models refresh first, then the host callback runs.
        playListVM.refreshData()
        playListDetailVM.refreshData()
        refreshCallback()
    }

    // MARK: - Private Methods

    private fun onUserTypeChanged(userType: String) {
        // Compares the remote user type with the one stored under "user_type" and refreshes only
        // when they differ; this method does not write the new value back.
        val currentUserType = BALSharedPreferencesManager.getInstance()
            .sp
            .getString("user_type", "")
        if (userType != currentUserType) {
            Timber.d("👤 User type changed: $currentUserType → $userType, refreshing data")
            refreshData()
        }
    }

    private fun navigateToSearch() {
        val bundle = Bundle().apply {
            putBoolean("showBack", true)
        }
        // Navigates through safeNavigate with showBack set to true in the arguments.
        fragment.findNavController().safeNavigate(R.id.action_to_searchFragment, bundle)
    }

    private fun openWeatherArticle() {
        // Buttons are added only when the id is non-null, but the id is read again at tap time, so
        // 0 is passed if it has since become null.
        openNewsDetail(BALPlayer.weatherArticleId ?: 0)
    }

    private fun openTrafficArticle() {
        openNewsDetail(BALPlayer.trafficArticleId ?: 0)
    }

    private fun openNewsDetail(articleId: Int) {
        // Both keys are read by the news detail destination; needsDetailFromServer is always true
        // here.
        val bundle = Bundle().apply {
            putInt("id", articleId)
            putBoolean("needsDetailFromServer", true)
        }
        fragment.findNavController().safeNavigate(R.id.action_to_newsDetailFragment, bundle)
    }

    private fun initPaymentViewModel() {
        // Fragment-scoped, unlike the other view models here, so its state goes away with the
        // fragment.
        paymentViewModel = ViewModelProvider(fragment).get(PaymentViewModel::class.java)

        // Payment setup runs before the user-type observer is attached.
        setupPaymentForUser()

        observeUserType()
    }

    private fun observeUserType() {
        val paymentEnv = BALPlayer.paymentAllowed
        if (paymentEnv?.isPaymentAllowed == true) {
            checkSubscriptionStatus()
            paymentViewModel?.doubleCheckUserTypeAfterDeletingAccountAndSignInAgain()
            // The observer is bound to lifecycleOwner, so it is removed when that owner is
            // destroyed; each emitted user type goes to onUserTypeChanged.
            paymentViewModel?.userTypeAndroidRemote?.observe(lifecycleOwner) { userType ->
                onUserTypeChanged(userType)
            }
        }
    }

    private fun setupPaymentForUser() {
        // -1 means no logged-in user, and then all payment setup is skipped.
        val currentUserId = BALSharedPreferencesManager.getInstance()
            .sp
            .getInt("login_user_id", -1)

        if (currentUserId != -1) {
            Timber.d("🔐 Initializing RevenueCat for userId=$currentUserId")
            // The numeric user id is passed as a string to setupRevenueCat.
            paymentViewModel?.setupRevenueCat(fragment.requireActivity(), currentUserId.toString())
            paymentViewModel?.checkDoWeHaveActiveSubscription()

            val userType = BALSharedPreferencesManager.getInstance()
                .sp
                .getString("user_type", "")
            // For guest user types the remote lookup is skipped; otherwise the local type is
            // stored on the view model before the remote fetch.
            if (!UserTypeUtils.isUserTypeGuest(userType)) {
                paymentViewModel?.localUserType = userType
                paymentViewModel?.getAndSetCurrentUserTypeFromRemote()
            }
        } else {
            Timber.w("⚠️ No user ID found, skipping RevenueCat initialization")
        }
    }

    private fun setupToolbarActions() {
        if (BALPlayer.weatherArticleId != null) {

            // Buttons are added in this order: weather, traffic, search, each only when its
            // condition holds; the icon color and the 20 dp size are the same for all three.
            binding.toolbar.addRightViews(
                listOf(
                    ContextCompat.getDrawable(
                        fragment.requireActivity(),
                        R.drawable.ic_weather
                    )
                ),
                ContextCompat.getColor(fragment.requireContext(), R.color.balIconPrimary),
                20.toDp()
            ) {
                openWeatherArticle()
            }
        }
        if (BALPlayer.trafficArticleId != null) {
            binding.toolbar.addRightViews(
                listOf(
                    ContextCompat.getDrawable(
                        fragment.requireActivity(),
                        R.drawable.ic_traffic
                    )
                ),
                ContextCompat.getColor(fragment.requireContext(), R.color.balIconPrimary),
                20.toDp()
            ) {
                openTrafficArticle()
            }
        }
        if (BALPlayer.searchHomeEnabled) {
            binding.toolbar.addRightViews(
                listOf(
                    ContextCompat.getDrawable(
                        fragment.requireActivity(),
                        R.drawable.ic_search
                    )
                ),
                ContextCompat.getColor(fragment.requireContext(), R.color.balIconPrimary),
                20.toDp()
            ) {
                navigateToSearch()
            }
        }
        // If we have for both buttons showing - displays the title to the left,
        // otherwise always center
        if (BALPlayer.trafficArticleId != null && BALPlayer.weatherArticleId != null) {
            binding.toolbar.titleAlignment = Gravity.LEFT
        } else {
            binding.toolbar.titleAlignment = Gravity.CENTER
        }
    }

    private fun setupOfflineContent() {
        // Runs in the fragment's lifecycleScope, so its coroutines are cancelled along with the
        // fragment.
        OfflineUtils.setupOfflineContentButton(
            fragment.lifecycleScope,
            fragment.requireActivity(),
            binding.containerOffline
        )
    }

    /**
     * Same user-id and guest checks as setupPaymentForUser but without RevenueCat setup, so it can
     * run on its own from observeUserType and checkUserTypeForPremiumEnvironment.
     */
    private fun checkSubscriptionStatus() {
        val paymentEnv = BALPlayer.paymentAllowed
        if (paymentEnv?.isPaymentAllowed == true) {
            val currentUserId = BALSharedPreferencesManager.getInstance()
                .sp
                .getInt("login_user_id", -1)

            // Without a stored login id the check is skipped.
            if (currentUserId != -1) {
                paymentViewModel?.checkDoWeHaveActiveSubscription()

                val userType = BALSharedPreferencesManager.getInstance()
                    .sp
                    .getString("user_type", "")
                if (!UserTypeUtils.isUserTypeGuest(userType)) {
                    paymentViewModel?.localUserType = userType
                    paymentViewModel?.getAndSetCurrentUserTypeFromRemote()
                }
            } else {
                Timber.d("⚠️ Skipping subscription check - user not logged in yet")
            }
        }
    }
}
