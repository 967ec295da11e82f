/*
 * Builds the For Me tab: connectivity is checked once to choose between the offline content
 * fragment and the online sections. When online, the profile, recently played, favorites, mixer,
 * wallet and premium or login sections are filled from LiveData exposed by ForMeViewModel,
 * MixerViewModel, PlayListVM and LoginViewModel. Each section's update method sets visibility, a
 * subtitle and a click handler that navigates through the NavController. onAttach assigns the view
 * models that configureView later reads and starts a rewarded-ad preload. An EventBus registration
 * held between configureView and onDestroyView reloads favorites on add or remove, and
 * WalletSectionListener callbacks drive the loader and reveal the main container.
 */
package com.talvafen.panther.sdk.feature.settings.ui

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.talvafen.analytics.sdk.BALAnalytics
import com.talvafen.commons.db.Album
import com.talvafen.commons.extensions.fadeIn
import com.talvafen.commons.extensions.setSafeOnClickListener
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.ui.widget.BALToolbarView
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.commons.entities.TabBarOptions
import com.talvafen.panther.sdk.commons.ui.fragment.BALBaseFragment
import com.talvafen.panther.sdk.commons.ui.widget.BALRemoveAdsView
import com.talvafen.panther.sdk.commons.utils.BALNavigatorUtils
import com.talvafen.panther.sdk.databinding.FragmentForMeBinding
import com.talvafen.panther.sdk.extensions.gone
import com.talvafen.panther.sdk.extensions.safeNavigate
import com.talvafen.panther.sdk.extensions.visible
import com.talvafen.panther.sdk.feature.ads.AdsManager
import com.talvafen.panther.sdk.feature.ads.domain.AdResult
import com.talvafen.panther.sdk.feature.favorites.FavoriteAddedEvent
import com.talvafen.panther.sdk.feature.favorites.FavoriteRemovedEvent
import com.talvafen.panther.sdk.feature.favorites.repository.FavoritesPaginationModelResponse
import com.talvafen.panther.sdk.feature.login.ui.LoginViewModel
import com.talvafen.panther.sdk.feature.mixer.BALMixerManager
import com.talvafen.panther.sdk.feature.mixer.ui.viewmodels.MixerViewModel
import com.talvafen.panther.sdk.feature.offline.OfflineContentFragment
import com.talvafen.panther.sdk.feature.player.miniplayer.BALMiniPlayerManager
import com.talvafen.panther.sdk.feature.voucher.entities.VoucherResponse
import com.talvafen.panther.sdk.feature.voucher.ui.WalletSectionFragment
import com.talvafen.panther.sdk.payment.ui.PremiumSubscriptionsOptionsAdapter
import com.talvafen.panther.sdk.ui.fragment.homefragment.PlayListVM
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber
import com.talvafen.commons.R as CommonsR

class ForMeFragment : BALBaseFragment(), WalletSectionFragment.WalletSectionListener {
    /**
     * Assigned only in binding(); every UI method dereferences it, so touching it before that call
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentForMeBinding
    /**
     * Created per fragment in onAttach; on this screen it decides whether the premium banner is
     * shown.
     */
    lateinit var playListVM: PlayListVM
    private lateinit var premiumBenefitsAdapter: PremiumSubscriptionsOptionsAdapter
    /**
     * Taken from the activity's ViewModelProvider, so every fragment of the same activity that
     * asks for LoginViewModel gets this same instance and the same guest state.
     */
    private lateinit var loginViewModel: LoginViewModel


    /**
     * Lazy and fragment-scoped, so the instance is only created when setupMixerSection first reads
     * it.
     */
    private val mixerViewModel: MixerViewModel by viewModels<MixerViewModel>()
    /**
     * Created in onAttach; supplies recently played, favorites, vouchers and the offline row
     * count, so it must exist before configureView runs.
     */
    lateinit var viewModel: ForMeViewModel

    //region Lifecycle

    override fun binding(): ViewBinding {
        // attachToParent is false, so this call builds the view but does not add it to
        // containerGroup.
        binding = FragmentForMeBinding.inflate(layoutInflater, containerGroup, false)
        return binding
    }

    override fun configureView() {
        super.configureView()


        callNetworkConnection()

        // The layout is chosen from this single check: online fills the For Me sections, offline
        // swaps in the offline content fragment and hides containerForMe.
        if (isDeviceConnected()) {
            internetAvailable()
        } else {
            internetUnavailable()
        }

        // Runs in both branches, so the offline row subtitle and its click handler are set up
        // whether or not the device is connected.
        setupOfflineSection()
        // Paired with unregister in onDestroyView; EventBus throws if the same subscriber
        // registers twice, so this must run once per view lifecycle.
        EventBus.getDefault().register(this)
    }

    override fun internetAvailable() {
        // If network is ready — show everything in the normal For Me UI.
        binding.containerOffline.gone()
        // Hides the offline fragment host that internetUnavailable may have revealed earlier.
        binding.offlineContentSection.gone()
        binding.toolbarForMe.title = getString(CommonsR.string.tabbar_forMe)
        // The data-driven sections are set up only if the device is still connected when this
        // runs.
        if (isDeviceConnected()) {
            setupToolbar()
            setupProfileSection()
            setupRecentlyPlayed()
            loadFavoritesSection()
            setupMixerSection()
            loadVouchers()
        }

        // A null result from getPaymentAllowed() fails the == true test, so the premium path needs
        // both an explicit payment permission and the premium subscription flag; otherwise only
        // the guest login prompt is considered.
        if (BALPlayer.getPaymentAllowed()?.isPaymentAllowed == true && BALPlayer.enablePremiumSubscription) {
            showPremiumContent()
        } else {
            checkGuestLogin()
        }
    }

    override fun internetUnavailable() {
        binding.containerForMe.gone()
        binding.toolbarForMe.title = getString(CommonsR.string.offline_content)
        showOfflineContent()
    }

    /**
     * Passes the FORME navigation type so the offline fragment knows it is hosted by this tab, and
     * adds no back stack entry, so Back does not just remove the offline layer.
     */
    private fun showOfflineContent() {
        // If there is no network — show the cached offline content section.
        val offlineFragment = OfflineContentFragment(OfflineContentFragment.NavigationType.FORME)
        BALNavigatorUtils.addFragment(
            requireActivity(),
            R.id.offlineContentSection,
            offlineFragment,
            addToBackStack = false
        )
        binding.offlineContentSection.fadeIn()

        // Hide the For Me section, which stays in the layout
        binding.containerForMe.gone()
    }

    /**
     * Embeds the wallet fragment with this fragment as listener, so its start, finish and empty
     * callbacks come back to the WalletSectionListener methods below; vouchers are then fetched
     * separately for the wallet row. On any exception the error is logged and the main container
     * is faded in directly, because onWalletSectionFinish will not do it.
     */
    private fun loadVouchers() {
        try {
            val walletFragment = WalletSectionFragment()
            walletFragment.setWalletSectionListener(this)
            BALNavigatorUtils.addFragment(
                requireActivity(),
                R.id.walletSection,
                walletFragment,
                addToBackStack = false
            )
            // The observer's owner is the fragment itself, and each call starts a new fetch with a
            // new observation.
            viewModel.launchGetVouchers()
                .observe(this) { voucher ->
                    updateWalletSection(voucher)
                }
        } catch (ex: Exception) {
            Timber.e(ex)
            binding.containerForMe.fadeIn()
        }
    }

    /**
     * Shared by setupPremiumBanner and dismissPremiumBanner, which both end in the collapsed
     * banner state.
     */
    private fun bindDemoPremiumClick() {
        binding.demoPremiumLayoutClosedId.demoPremiumRootLayoutClosedId.setOnClickListener {
            onDemoPremiumClick(it)
        }
    }

    override fun launchScreenEvent() {
        super.launchScreenEvent()
        BALAnalytics.getInstance().track("bal.for_me.open")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // PlayListVM is fragment-scoped, and refreshData is started here so premium data can load
        // before the view is configured.
        playListVM = ViewModelProvider(this)[PlayListVM::class.java]
        playListVM.refreshData()
        loginViewModel = ViewModelProvider(requireActivity())[LoginViewModel::class.java]
        viewModel = ViewModelProvider(this)[ForMeViewModel::class.java]
        // Preload a rewarded ad as a non-blocking backup
        lifecycleScope.launch {
            if (AdsManager.isRewardedAdReady()) {
                Timber.d("[FOR_ME] Rewarded ad already ready")
            } else {
                // Backup load when no rewarded ad is ready yet
                Timber.d("[FOR_ME] Rewarded ad not ready, loading as backup")
                val result = AdsManager.loadRewardedAd(requireActivity())
                if (result is AdResult.Success) {
                    Timber.d("[FOR_ME] ✅ Backup rewarded ad loaded")
                }
            }
        }

        // Show the remove-ads banner
        activity?.findViewById<BALRemoveAdsView>(R.id.removeAdsView)?.showRemoveAdsBanner()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the registration made in configureView, so no events reach a fragment whose view
        // is destroyed.
        EventBus.getDefault().unregister(this)
    }

    override fun onDetach() {
        super.onDetach()
        // Hide the remove-ads banner
        activity?.findViewById<BALRemoveAdsView>(R.id.removeAdsView)?.hideBanner()
    }

    //endregion

    //region Event bus

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFavoriteAddedEvent(event: FavoriteAddedEvent) {
        // Delivered on the main thread; reruns loadFavoritesSection, which requests favorites
        // again and attaches a new observer to the LiveData returned.
        loadFavoritesSection()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFavoriteRemovedEvent(event: FavoriteRemovedEvent) {
        loadFavoritesSection()
    }

    //endregion

    //region WalletSectionListener

    override fun onWalletEmpty() {
        // Hides the embedded wallet fragment host only; the wallet row in forMeOptionsId is
        // handled separately by updateWalletSection.
        binding.walletSection.visibility = View.GONE
    }

    override fun onWalletSectionFinish() {
        // Ends the loader begun in onWalletSectionStart and reveals the main For Me container.
        hideLoader()
        binding.containerForMe.fadeIn()
    }

    override fun onWalletSectionStart() {
        showLoader()
    }

    //endregion

    //region UI

    private fun setupToolbar() {
        val toolbar = binding.toolbarForMe
        toolbar.setRightView(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_settings
            )
        )
        // navigateToSettings resolves the NavController from the toolbar view itself rather than
        // from the fragment.
        toolbar.setRightSafeClickListener { navigateToSettings(toolbar) }
    }

    override fun tabBarOption(): TabBarOptions {
        return TabBarOptions.FOR_ME
    }

    /**
     * On the premium path the login prompt is always hidden; the banner is set up only for users
     * who are not already premium.
     */
    private fun showPremiumContent() {
        binding.loginForMeContainer.visibility = View.GONE

        if (!playListVM.isUserPremiumType()) {
            setupPremiumBanner()
        }
    }

    private fun setupPremiumBanner() {
        // The flag is written only by dismissPremiumBanner and defaults to false, so the full
        // banner shows until the user closes it once.
        val closeButtonSelected = BALSharedPreferencesManager.getBoolean(
            "for_me_close_button_selected",
            false
        )
        if (!closeButtonSelected) {
            binding.demoPremiumLayoutId.paymentScreenForRegisteredUserId.visible()
            binding.demoPremiumLayoutId.subscribeButtonId.visible()
            binding.demoPremiumLayoutClosedId.demoPremiumRootLayoutClosedId.gone()
            // A new benefits adapter is built each time the full banner is shown.
            setupPremiumBenefits()
            binding.demoPremiumLayoutId.subscribeButtonId.setOnClickListener { view ->
                onSubscribeClick(
                    view
                )
            }
            binding.demoPremiumLayoutId.closeButtonId.visible()
            binding.demoPremiumLayoutId.closeButtonId.setOnClickListener { view ->
                onCloseButtonClick(
                    view
                )
            }
        } else {
            binding.demoPremiumLayoutId.paymentScreenForRegisteredUserId.gone()
            binding.demoPremiumLayoutClosedId.demoPremiumRootLayoutClosedId.visible()
            bindDemoPremiumClick()
        }
    }

    /**
     * Persists the flag before swapping views, so later visits take the collapsed branch of
     * setupPremiumBanner directly.
     */
    private fun dismissPremiumBanner() {
        // User closed the banner — hide it and show the minimal version.
        BALSharedPreferencesManager.applyBoolean(
            "for_me_close_button_selected",
            true
        )
        binding.demoPremiumLayoutId.paymentScreenForRegisteredUserId.gone()
        binding.demoPremiumLayoutClosedId.demoPremiumRootLayoutClosedId.visible()
        bindDemoPremiumClick()
    }

    private fun checkGuestLogin() {
        // Registered users leave loginForMeContainer as the layout defines it.
        if (loginViewModel.isGuestUser()) {
            setupLoginContainer()
        }
    }

    private fun setupLoginContainer() {
        // With auto guest login the prompt is hidden, yet the login click handler below is still
        // set.
        if (BALPlayer.autoGuestLoginEnabled) {
            binding.loginForMeContainer.gone()
        } else {
            binding.loginForMeContainer.visible()
        }

        // Open the login screen when the user taps the login button
        binding.logInBtn.setOnClickListener { openLogin() }
    }

    private fun openLogin() {
        navigateToLogin()
    }

    private fun setupRecentlyPlayed() {
        // Starts the load; the result comes back through getLastAlbumAdded, which the observer
        // below turns into the recently played row.
        viewModel.recentlyPlayed(requireContext())
        val lastAlbumObserver = Observer { album: Album? ->
            updateRecentlyPlayedSection(album)
        }
        viewModel.getLastAlbumAdded().observe(this, lastAlbumObserver)
    }

    private fun loadFavoritesSection() {
        val favoritesItemsObserver = Observer { favoritesItems: FavoritesPaginationModelResponse? ->
            updateFavoritesSection(favoritesItems)
        }
        // A new Observer instance is attached on every call, including the calls from the
        // favorites events.
        viewModel.downloadFavoritesForMeSection()
            .observe(this, favoritesItemsObserver)
    }

    private fun setupMixerSection() {
        // When mixing is disabled the row is hidden and no mixers are requested. When it is
        // enabled, the observer on viewLifecycleOwner is attached before getAllMixers, so the
        // result of that request is delivered to it.
        if (BALMixerManager.isUserMixingEnabled()) {
            mixerViewModel.mixerItems.observe(viewLifecycleOwner) { mixerItems ->
                updateMixesSection(mixerItems)
            }
            mixerViewModel.getAllMixers()
        } else {
            binding.forMeOptionsId.personalizeRadioSectionId.gone()
        }
    }

    private fun setupOfflineSection() {
        // Observed with the fragment as owner; every count emitted rewrites the offline subtitle.
        viewModel.getOfflineRowCount(requireContext())
            .observe(this) { count ->
                updateOfflineSubtitle(count)
            }
        binding.forMeOptionsId.availableOfflineSectionId.setOnClickListener {
            navigateToOfflineContent(it)
        }
    }

    private fun setupProfileSection() {
        if (!loginViewModel.isGuestUser()) {
            binding.forMeOptionsId.profileSectionId.visible()
            binding.forMeOptionsId.profileSectionId.setOnClickListener { view ->
                onProfileClick(
                    view
                )
            }
        } else {
            binding.forMeOptionsId.profileSectionId.gone()
        }
    }

    private fun setupPremiumBenefits() {
        val layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.demoPremiumLayoutId.premiumBenefitRecyclerViewId.layoutManager = layoutManager
        // The RecyclerView's size does not depend on adapter contents, so the list can skip full
        // layout passes when items change.
        binding.demoPremiumLayoutId.premiumBenefitRecyclerViewId.setHasFixedSize(true)
        premiumBenefitsAdapter = PremiumSubscriptionsOptionsAdapter(
            BALPlayer.getPremiumSubscriptionBenefit()
        )
        binding.demoPremiumLayoutId.premiumBenefitRecyclerViewId.adapter = premiumBenefitsAdapter
    }

    /**
     * Zero selects no_offline_content. Any other count uses offline_item_count, and for counts
     * other than 1 its "{count}" placeholder is replaced, so 5 becomes "5" in the text.
     */
    private fun updateOfflineSubtitle(count: Int) {
        if (count != 0) {
            val subtitle = if (count == 1) {
                getString(CommonsR.string.offline_item_count)
            } else {
                getString(CommonsR.string.offline_item_count).replace("{count}", count.toString())
            }
            binding.forMeOptionsId.forMeOfflineSubtitle.setText(subtitle)
        } else {
            binding.forMeOptionsId.forMeOfflineSubtitle.setText(getString(CommonsR.string.no_offline_content))
        }
    }

    //endregion

    //region OnClicks

    private fun onSubscribeClick(view: View) {
        findNavController().safeNavigate(R.id.action_to_navigation_payment)
    }

    private fun onCloseButtonClick(view: View) {
        dismissPremiumBanner()
    }

    private fun onDemoPremiumClick(view: View) {
        findNavController().safeNavigate(R.id.action_to_navigation_payment)
    }

    private fun onProfileClick(view: View) {
        // With no quantyooPlatformKey the native profile destination is used, and a navigation
        // failure is only logged. With a key the profile opens in QuantyooProfileWebViewDialog
        // instead.
        if (BALPlayer.quantyooPlatformKey == null) {
            try {
                findNavController()
                    .navigate(R.id.action_to_navigation_settings_profile)
            } catch (ex: Exception) {
                Timber.e(ex)
            }
        } else {
            QuantyooProfileWebViewDialog.showDialog(requireActivity())
        }
    }

    //endregion

    //region UI

    private fun expandView(v: View, targetHeight: Int) {
        val valueAnimator = ValueAnimator.ofInt(v.height, targetHeight)
        v.visible()
        valueAnimator.addUpdateListener { animation ->
            val layoutParams = v.layoutParams
            layoutParams.height = animation.animatedValue as Int
            v.requestLayout()
        }

        val interpolator = DecelerateInterpolator()
        valueAnimator.interpolator = interpolator
        valueAnimator.duration = 1000 // Duration in milliseconds
        valueAnimator.start()
    }

    private fun collapseView(v: View) {
        val valueAnimator: ValueAnimator =
            ValueAnimator.ofInt(v.height, 0)
        val interpolator = DecelerateInterpolator()
        valueAnimator.interpolator = interpolator
        valueAnimator.addUpdateListener { animation ->
            val layoutParams = v.layoutParams
            layoutParams.height = animation.animatedValue as Int
            v.requestLayout()
        }
        valueAnimator.interpolator = interpolator
        valueAnimator.duration = 1000 // Duration in milliseconds
        valueAnimator.start()
    }

    private fun navigateToLogin() {
        // The mini player is stopped before leaving for login, and showCloseBtn asks the login
        // destination to offer a close button.
        BALMiniPlayerManager.getInstance().stopAndRemoveMiniPlayer()
        val bundle = Bundle().apply {
            putBoolean("showCloseBtn", true)
        }
        findNavController().safeNavigate(R.id.action_to_login_navigation, bundle)
    }

    private fun navigateToFavorites(it: View) {
        findNavController().safeNavigate(R.id.action_to_navigation_favorites)
    }

    private fun navigateToMixer(it: View) {
        findNavController().safeNavigate(R.id.action_to_Mixer)
    }
    /**
     * The mixer row is made visible on every update. Zero items shows for_me_empty_mixes, one
     * shows mix_item_count, and larger sizes fill mix_items_count, so 4 mixes puts "4" in place of
     * "{count}". The click handler is reset on each call.
     */
    private fun updateMixesSection(mixerItems: ArrayList<*>) {
        binding.forMeOptionsId.personalizeRadioSectionId.visible()
        if (mixerItems.size == 0) {
            binding.forMeOptionsId.numberOfMixes.setText(getString(CommonsR.string.for_me_empty_mixes))
        } else {
            val numberOfMixes = if (mixerItems.size == 1) {
                resources.getString(CommonsR.string.mix_item_count)

            } else {
                resources
                    .getString(CommonsR.string.mix_items_count)
                    .replace("{count}", mixerItems.size.toString())
            }
            binding.forMeOptionsId.numberOfMixes.text = numberOfMixes
        }
        binding.forMeOptionsId.personalizeRadioSectionId.setSafeOnClickListener {
            navigateToMixer(it)
        }
    }

    private fun navigateToOfflineContent(it: View) {
        findNavController().safeNavigate(R.id.action_forMeFragment_to_offlineContentFragment)
    }

    /**
     * The row is shown only when results are non-empty and count is non-null and not zero; count
     * comes from the response rather than the list size, so 12 gives favorite_items_count with
     * "12". Otherwise the row is hidden but its texts are still reset to the empty-state strings.
     */
    private fun updateFavoritesSection(favoritesItems: FavoritesPaginationModelResponse?) {
        val favoritesList = favoritesItems?.results
        val count = favoritesItems?.count
        if (!favoritesList.isNullOrEmpty() && count != null && count != 0) {
            binding.forMeOptionsId.favoritesSectionId.visible()
            binding.forMeOptionsId.formMeFavoriteTitleId.text = getString(CommonsR.string.favourites)
            binding.forMeOptionsId.formMeFavoriteSubtitleId.text =
                if (count == 1)
                resources.getString(CommonsR.string.favorite_item_count) else
                resources.getString(CommonsR.string.favorite_items_count).replace("{count}", count.toString())
        } else {
            binding.forMeOptionsId.favoritesSectionId.gone()
            binding.forMeOptionsId.formMeFavoriteTitleId.text = getString(CommonsR.string.favourites)
            binding.forMeOptionsId.formMeFavoriteSubtitleId.text =
                getString(CommonsR.string.for_me_empty_favorites)
        }

        // Set in both branches, so the row stays clickable if it is made visible again later.
        binding.forMeOptionsId.favoritesSectionId.setOnClickListener {
            navigateToFavorites(it)
        }
    }

    private fun updateRecentlyPlayedSection(lastAlbum: Album?) {
        // An album with a null or empty name is treated like no album and shows the empty recently
        // played text.
        if (lastAlbum != null && !lastAlbum.name.isNullOrEmpty()) {
            binding.forMeOptionsId.formMeRecentlyTitleId.text =
                getString(CommonsR.string.recentlyPlayed_title)
            binding.forMeOptionsId.formMeRecentlySubtitleId.text = lastAlbum.name
        } else {
            binding.forMeOptionsId.formMeRecentlyTitleId.text =
                getString(CommonsR.string.recentlyPlayed_title)
            binding.forMeOptionsId.formMeRecentlySubtitleId.text =
                getString(CommonsR.string.for_me_empty_recently_played)
        }
        binding.forMeOptionsId.recentlyPlayedSectionId.setOnClickListener {
            navigateToRecentlyPlayed(it)
        }
    }

    private fun navigateToRecentlyPlayed(it: View) {
        findNavController().safeNavigate(R.id.action_to_RecentlyPlayedFragment)
    }

    /**
     * hideLoader runs first, so the loader ends even on an empty or null response. A null voucher
     * or empty results hides the wallet row and writes the empty-wallet text. Otherwise count is
     * converted with toInt, and 2 produces vouchers_items_count with "2".
     */
    private fun updateWalletSection(voucher: VoucherResponse?) {
        hideLoader()
        val results = voucher?.results
        if (voucher != null && !results.isNullOrEmpty()) {
            // Without a count the section is left as it is
            val count = voucher.count?.toInt()
            if (count != null) {
                binding.forMeOptionsId.walletSectionId.visible()
                val description = if (count == 1)
                    resources.getString(CommonsR.string.vouchers_item_count) else
                    resources.getString(CommonsR.string.vouchers_items_count).replace("{count}", count.toString())
                binding.forMeOptionsId.formWalletSubtitleId.text = description
            }
        } else {
            binding.forMeOptionsId.walletSectionId.gone()
            binding.forMeOptionsId.formWalletSubtitleId.text =
                getString(CommonsR.string.for_me_empty_wallet)
        }
        // Set regardless of the branch taken, so the wallet row always leads to the wallet
        // destination.
        binding.forMeOptionsId.walletSectionId.setOnClickListener {
            navigateToWallet(
                it
            )
        }
    }

    private fun navigateToWallet(it: View) {
        findNavController().safeNavigate(R.id.action_to_navigation_wallet)
    }

    //endregion

    companion object {
        /**
         * Kept in the companion, so it needs the toolbar view to find a NavController. A missing
         * controller or unknown action throws, and that exception is logged instead of propagating
         * to the click handler.
         */
        private fun navigateToSettings(view: BALToolbarView) {
            try {
                view.findNavController()
                    .navigate(R.id.action_to_navigation_settings)
            } catch (ex: Exception) {
                Timber.e(ex)
            }
        }
    }
}
