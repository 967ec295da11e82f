package com.talvafen.panther.sdk.ui.activity

import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.talvafen.analytics.sdk.InAppReviewManager
import com.talvafen.commons.api.endpoint.BALEndPoints
import com.talvafen.commons.db.Album
import com.talvafen.commons.managers.BALPayloadManager
import com.talvafen.commons.rest.Success
import com.talvafen.commons.types.HighlightItemTypes
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.BALPlayerApplication
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.commons.entities.TabBarOptions
import com.talvafen.panther.sdk.commons.ui.activity.BALBaseActivity
import com.talvafen.panther.sdk.commons.ui.widget.BALDynamicTabBarView
import com.talvafen.panther.sdk.commons.ui.widget.BALTabBarView
import com.talvafen.panther.sdk.extensions.safeNavigate
import com.talvafen.panther.sdk.feature.deeplink.DeeplinkManager
import com.talvafen.panther.sdk.feature.login.entities.Navigate2LoginEvent
import com.talvafen.panther.sdk.feature.navigation.model.NavigationItem
import com.talvafen.panther.sdk.feature.navigation.repo.NavigationRepository
import com.talvafen.panther.sdk.feature.navigation.ui.NavigationMoreMenuFragment
import com.talvafen.panther.sdk.feature.player.events.TriggerInAppReviewEvent
import com.talvafen.panther.sdk.feature.player.manager.BALPlayerManager
import com.talvafen.panther.sdk.ui.fragment.standardcontent.StandardContentFragment
import com.talvafen.panther.sdk.ui.fragment.standardcontent.StandardContentFragmentArgs
import com.google.gson.Gson
import com.talvafen.panther.sdk.ui.fragment.homefragment.Navigate2HomeEvent
import com.talvafen.panther.sdk.feature.playlist.PlaylistRepository
import com.talvafen.panther.sdk.feature.voucher.entities.VoucherResponse
import com.talvafen.panther.sdk.feature.voucher.rest.VoucherRepository
import com.talvafen.commons.rest.BALRestCallback
import com.talvafen.panther.sdk.helpers.openAlbumDetail
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The main screen: the navigation host of the SDK's screens over bal_nav_graph, the mini player
 * container and the tab bar (the backend's navigation when it is cached, else the app's tabs).
 * BALPlayer.startBALSDK opens it.
 */
open class BALPlayerActivity : BALBaseActivity() {

    /** The start selects the first tab after a short animation; a target waits for it. */
    private var firstTabOpened = false

    val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.balMainContainer) as NavHostFragment).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bal_player)
        BALPlayerApplication.setBalPlayerActivity(this)
        BALPlayerManager.instance.onCreate(this, navController)
        setupTabBar()
        // A more menu that the system re-created after a rotation or a restore gets its callback again.
        (supportFragmentManager.findFragmentByTag(NavigationMoreMenuFragment::class.java.simpleName) as? NavigationMoreMenuFragment)
            ?.onItemClick = { openNavigationItem(it, MAX_TABS - 1) }
        onBackPressedDispatcher.addCallback(this) { BALPlayerManager.instance.onBackPressed { finish() } }
        openDeeplink()
        // A push's tap names its target in the extras; the launcher may have stored one already.
        lifecycleScope.launch { BALPlayerManager.instance.onNewIntentReceived(intent).join(); openTarget() }
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        BALPlayerManager.instance.onDestroy()
        if (BALPlayerApplication.getBalPlayerActivity() === this) BALPlayerApplication.setBalPlayerActivity(null)
        super.onDestroy()
    }

    /** A session that can't be renewed, or a screen that needs an account, opens the login screens. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNavigate2Login(event: Navigate2LoginEvent) {
        navController.safeNavigate(R.id.action_to_login_navigation)
    }

    /** A login, a registration or a closed paywall goes back to the home tab. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNavigate2Home(event: Navigate2HomeEvent) = openDestination(R.id.homeFragment)

    /** Each live start counts a live session; the store's review is asked once InAppReviewManager's rules allow it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTriggerInAppReview(event: TriggerInAppReviewEvent) {
        InAppReviewManager.incrementUserSession()
        InAppReviewManager.requestReviewIfEligible(this)
    }

    fun launchPaymentBottomSheetDialog() = navigateToPaymentPage(this)

    /** Asks the backend for the promotion vouchers it hands this user; new ones open the wallet. */
    fun launchPromotionVouchers() {
        VoucherRepository.instance.launchGetPromotionVouchers(object : BALRestCallback<VoucherResponse> {
            override fun onSuccess(model: VoucherResponse?) {
                if (!model?.results.isNullOrEmpty()) runOnUiThread { navController.safeNavigate(R.id.action_to_navigation_wallet) }
            }

            override fun onError(errorMsg: String) {}
        })
    }

    fun selectForMeTab() = openDestination(R.id.navigation_for_me)

    private fun setupTabBar() {
        val container = findViewById<ViewGroup>(R.id.tabs)
        val navigationItems = BALPlayer.apiKey.toIntOrNull()?.let { NavigationRepository.getCachedNavigation(it) }
        if (!navigationItems.isNullOrEmpty()) {
            val tabBar = BALDynamicTabBarView(this)
            tabBar.setNavigationItems(barItems(navigationItems))
            tabBar.setOnTabBarItemClickListener(object : BALDynamicTabBarView.OnTabBarItemClickListener {
                override fun onTabBarItemClick(navigationItem: NavigationItem, index: Int) = openNavigationItem(navigationItem, index)
            })
            container.addView(tabBar)
            tabBar.selectTheFirstTab()
        } else {
            val tabBar = BALTabBarView(this)
            tabBar.setOnTabBarItemClickListener { openTab(it) }
            container.addView(tabBar)
            tabBar.selectTheFirstTab()
        }
    }

    /** The navigation items that the bar can't hold, listed by the "more" tab. */
    private var moreItems = ArrayList<NavigationItem>()

    /** The bar holds at most [MAX_TABS] tabs; with more items its last tab is "more", which lists the rest. */
    private fun barItems(items: List<NavigationItem>): List<NavigationItem> {
        if (items.size <= MAX_TABS) return items
        moreItems = ArrayList(items.drop(MAX_TABS - 1))
        return items.take(MAX_TABS - 1) + NavigationItem(-1, getString(R.string.tabbar_more), null, "more", null, null, null)
    }

    /** A tab opens its graph in place of the tab before it; the home screen stays at the bottom. */
    private fun openDestination(destinationId: Int, args: Bundle? = null) {
        if (navController.currentDestination?.id != destinationId) {
            val options = NavOptions.Builder().setPopUpTo(R.id.homeFragment, destinationId == R.id.homeFragment).build()
            navController.navigate(destinationId, args, options)
        }
        if (!firstTabOpened) { firstTabOpened = true; openTarget() }
    }

    /** A screen of its own: its sections in the content screen, with its children as filters. */
    private fun openContentScreen(item: NavigationItem, index: Int) {
        val args = StandardContentFragmentArgs(item.id, item.name ?: "", item.urlSlug ?: "").toBundle()
        args.putBoolean(StandardContentFragment.ARG_IS_FIRST_TAB, index == 0)
        if (!item.children.isNullOrEmpty()) args.putString(StandardContentFragment.ARG_NAVIGATION_CHILDREN, Gson().toJson(item.children))
        openDestination(R.id.navigation_standard_content, args)
    }

    private fun openTab(option: TabBarOptions) {
        val destination = when (option) {
            TabBarOptions.HOME -> R.id.homeFragment
            TabBarOptions.NEWS -> R.id.navigation_news
            TabBarOptions.VIDEOS -> R.id.navigation_video
            TabBarOptions.FOR_ME -> R.id.navigation_for_me
            TabBarOptions.MIXER -> R.id.navigation_mixer
            TabBarOptions.SEARCH -> R.id.search_nav_graph
            TabBarOptions.PDF -> R.id.navigation_pdf
            TabBarOptions.STANDARD -> R.id.navigation_standard_content
            TabBarOptions.CUSTOM_ONE -> R.id.navigation_custom_one
            TabBarOptions.CUSTOM_TWO -> R.id.navigation_custom
            TabBarOptions.CUSTOM_THREE -> R.id.navigation_custom_three
            else -> return
        }
        openDestination(destination)
    }

    /** A navigation item opens the screen of its type; a screen of sections opens on the home tab. */
    private fun openNavigationItem(item: NavigationItem, index: Int) {
        when (item.screenType) {
            "for-me" -> openDestination(R.id.navigation_for_me)
            "search" -> openDestination(R.id.search_nav_graph)
            "mixer" -> openDestination(R.id.navigation_mixer)
            "news", "large" -> openDestination(R.id.navigation_news)
            "videos", "medium" -> openDestination(R.id.navigation_video)
            "pdf" -> openDestination(R.id.navigation_pdf)
            "standard" -> openContentScreen(item, index)
            "more" -> NavigationMoreMenuFragment.newInstance(moreItems) { openNavigationItem(it, index) }
                .show(supportFragmentManager, NavigationMoreMenuFragment::class.java.simpleName)
            else -> {
                openDestination(R.id.homeFragment)
                if (index > 0) lifecycleScope.launch { delayAndPostScreenSelect(item.id) }
            }
        }
    }

    private companion object {
        const val MAX_TABS = 5
    }

    /** The deep link that launched the app names what to open; openTarget opens it. */
    private fun openDeeplink() {
        val url = BALPlayer.deeplinkURL?.also { BALPlayer.deeplinkURL = null } ?: return
        DeeplinkManager.getDeeplinkData(url) { data ->
            data ?: return@getDeeplinkData
            runOnUiThread {
                data.playlistId?.let { BALPlayer.albumId = it }
                data.trackId?.let { BALPlayer.trackId = it }
                data.articleId?.let { BALPlayer.articleId = it }
                data.pdfId?.let { BALPlayer.pdfId = it }
                data.accessLevel?.let { BALPlayer.accessLevel = it }
                data.action?.let { BALPlayer.action = it }
                openTarget()
            }
        }
    }

    /**
     * Opens the playlist or podcast (at its track) or the article that a deep link or push named,
     * once the start's first tab has opened (that tab would close a screen opened before it).
     */
    private fun openTarget() {
        if (!firstTabOpened) return
        val albumId = BALPlayer.albumId.also { BALPlayer.albumId = 0 }
        val articleId = BALPlayer.articleId.also { BALPlayer.articleId = 0 }
        val trackId = BALPlayer.trackId.also { BALPlayer.trackId = 0 }
        val action = BALPlayer.action.also { BALPlayer.action = "" }
        if (albumId > 0) lifecycleScope.launch {
            val detail = PlaylistRepository(this@BALPlayerActivity).getPlaylistDetail("${BALEndPoints.playlistGroup}/playlist/$albumId")
            if (detail is Success) openAlbumDetail(this@BALPlayerActivity, Album.convertFromDetailResponse(detail.data),
                trackId, Ref.BooleanRef(), action)
        } else if (articleId > 0) navController.safeNavigate(R.id.action_to_newsDetailFragment,
            bundleOf("id" to articleId, "type" to HighlightItemTypes.ARTICLE.type, "needsDetailFromServer" to true))
    }
}
