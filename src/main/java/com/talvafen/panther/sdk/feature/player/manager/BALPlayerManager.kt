/*
 * Coordinates playback around one host FragmentActivity. onCreate stores the activity and
 * NavController, registers on the EventBus, sets up the login, analytics, cast and ad managers
 * once, and binds PantherPlayerService. The service connection callback then sets up the mini and
 * full-screen players. onBackPressed tries overlays, ad, sliding and process fragments before it
 * pops the navigation back stack or minimizes the app. Main-thread EventBus handlers turn player,
 * podcast, offline, lock and news events into service calls, dialogs and navigation, while
 * playerType tracks the output route set by service, cast and Bluetooth callbacks.
 */
package com.talvafen.panther.sdk.feature.player.manager

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.IBinder
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import com.talvafen.analytics.sdk.BALAnalytics
import com.talvafen.commons.api.endpoint.BALEndPoints
import com.talvafen.commons.events.ItemTypeSelected
import com.talvafen.commons.events.LockElementEvent
import com.talvafen.commons.events.OfflineEvent
import com.talvafen.commons.managers.BALPayloadManager
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.rest.BALRestErrorManager
import com.talvafen.commons.utils.BALBluetoothUtils
import com.talvafen.commons.utils.BALDeviceUtils
import com.talvafen.commons.utils.BALDialogUtils
import com.talvafen.commons.utils.BALPodcastManager
import com.talvafen.commons.utils.BALSnackBarUtils
import com.talvafen.commons.utils.SignInOption
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.R
import com.talvafen.panther.sdk.analytics.entities.AnalyticsGenericModel
import com.talvafen.panther.sdk.analytics.entities.AnalyticsNotificationEventModel
import com.talvafen.panther.sdk.commons.ui.fragment.BALProcessFragment
import com.talvafen.panther.sdk.commons.ui.fragment.BALSlidingFragment
import com.talvafen.panther.sdk.commons.utils.BALNavigatorUtils
import com.talvafen.panther.sdk.extensions.safeNavigate
import com.talvafen.panther.sdk.feature.ads.legacy.obleno.BALOblenoManager
import com.talvafen.panther.sdk.feature.ads.legacy.pelrorio.BALPelrorioManager
import com.talvafen.panther.sdk.feature.auto.AndroidAutoFragment
import com.talvafen.panther.sdk.feature.favorites.CloseFullScreenEvent
import com.talvafen.panther.sdk.feature.login.manager.BALGoogleLoginManager
import com.talvafen.panther.sdk.feature.login.rest.LoginRepository
import com.talvafen.panther.sdk.feature.login.ui.LoginRegisterResultFragment
import com.talvafen.panther.sdk.feature.news.CloseFullScreenWebViewEvent
import com.talvafen.panther.sdk.feature.player.cast.BALCastPlayerManager
import com.talvafen.panther.sdk.feature.player.fullscreen.BALFullScreenPlayerManager
import com.talvafen.panther.sdk.feature.player.fullscreen.ui.fragment.BaseAdFullScreenFragment
import com.talvafen.panther.sdk.feature.player.miniplayer.BALMiniPlayerManager
import com.talvafen.panther.sdk.feature.player.miniplayer.MiniPlayerManagerListener
import com.talvafen.panther.sdk.managers.BALPlayerSkipManager
import com.talvafen.panther.sdk.ui.fragment.fragmentPlaylist.PlayerStateEvent
import com.talvafen.panther.sdk.ui.fragment.homefragment.HomeFragment
import com.talvafen.panther.sdk.ui.fragment.newsfragment.ArticlesNavigator
import com.talvafen.panther.sdk.ui.fragment.newsfragment.NewsNavigationEvent
import com.talvafen.panther.sdk.ui.fragment.podcastFragment.PodcastPlayPausedEvent
import com.talvafen.panther.sdk.ui.fragment.podcastFragment.PodcastPlaybackEnded
import com.talvafen.panther.sdk.ui.playerView.OnPlayerChangedListener
import com.talvafen.panther.sdk.ui.playerView.PantherPlayerService
import com.talvafen.panther.sdk.ui.playerView.PodcastDurationEvent
import com.google.gson.Gson
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/**
 * The singleton keeps a reference to the activity passed to onCreate; each onCreate replaces it
 * and onDestroy does not clear it.
 */
@SuppressLint("StaticFieldLeak")
class BALPlayerManager private constructor() : OnPlayerChangedListener,
    BALCastPlayerManager.OnBALCastPlayerListener {

    /**
     * One connection object is kept for the manager's whole life, so unbindService receives the
     * same instance that bindService was given.
     */
    private val playerConnection = PlayerConnection()
    /**
     * True only between onServiceConnected and a disconnect, dead binding, null binding or
     * release; releasePantherPlayerService unbinds only while it is true.
     */
    private val serviceBound: AtomicBoolean = AtomicBoolean(false)
    /**
     * Set by onCreate; reading it before the first onCreate throws
     * UninitializedPropertyAccessException, which is why initPlayerManagers,
     * releasePantherPlayerService and updateRevisionStatus check isInitialized first.
     */
    private lateinit var activity: FragmentActivity

    /**
     * Filled from the binder in onServiceConnected and cleared in releasePantherPlayerService;
     * while it is null the player event handlers do nothing.
     */
    internal var pantherPlayerService: PantherPlayerService? = null
    private lateinit var podcastManager: BALPodcastManager
    private var navController: NavController? = null
    internal var isShownFullScreenWebView = false  // Track if full screen web view is shown

    /**
     * Holds the active output route: "phone", "bluetooth", "cast" or whatever string the service
     * passes to onPlayerChanged.
     */
    internal var playerType = "phone"
    internal var isDeviceConnected: Boolean = true
    /**
     * Remembers the route in use before the last change, so onCastSessionUnavailable can restore
     * it.
     */
    private var previousPlayerType = "phone"

    /**
     * True only while a fragment tagged with AndroidAutoFragment's simple name is attached and
     * visible; onBackPressed then does nothing further.
     */
    private fun isAndroidAutoVisible(): Boolean {
        val androidAutoFragment =
            activity.supportFragmentManager.findFragmentByTag(AndroidAutoFragment::class.simpleName)
        return androidAutoFragment != null && androidAutoFragment.isVisible
    }

    private val fullScreenPlayerManager: BALFullScreenPlayerManager by lazy { BALFullScreenPlayerManager.getInstance() }

    private val miniPlayerManager: BALMiniPlayerManager by lazy { BALMiniPlayerManager.getInstance() }

    companion object {
        /**
         * The JvmName rename keeps this property's getter from clashing on the JVM with the
         * getInstance() function below, which returns the same lazy object.
         */
        @get:JvmName("instanceLazy")
        val instance: BALPlayerManager by lazy { BALPlayerManager() }
        fun getInstance() = instance

        /**
         * Returns the SingletonHolder2 object, which is a different BALPlayerManager from instance
         * and getInstance(), so fields set on one are not visible through the other.
         */
        fun getInstance12(): BALPlayerManager {
            return SingletonHolder2.getInstance13()
        }

        private fun getFullScreenPlayerManagerInstance(): BALFullScreenPlayerManager =
            BALFullScreenPlayerManager.getInstance()

        private fun getMiniPlayerManagerInstance() = BALMiniPlayerManager.getInstance()

        /**
         * Stops the mini player, stores the premium requirement and payload, then opens the login
         * graph with the chosen sign-in option. requirePremium is true only when premium is
         * activated and the selected item is PREMIUM_ITEM_SELECTED or FOR_ME_SELECTED; an
         * activated event with any other item type stores false. Without a NavController the
         * payload is still stored, but no navigation happens.
         */
        fun navigateToSignIn(
            event: LockElementEvent,
            manager: BALPlayerManager,
            signingOption: SignInOption
        ) {
            getMiniPlayerManagerInstance().stopAndRemoveMiniPlayer()
            //navigate to login
            val requirePremium = event.isPremiumActivated &&
                (event.itemTypeSelected == ItemTypeSelected.PREMIUM_ITEM_SELECTED ||
                    event.itemTypeSelected == ItemTypeSelected.FOR_ME_SELECTED)
            BALPayloadManager.setRequirePremium(requirePremium)
            BALPayloadManager.setupPayloadData(event.payloadData)
            try {
                val bundle = Bundle().apply {
                    putString("executeSignInOption", signingOption.name)
                }
                manager.navController?.safeNavigate(
                    R.id.action_to_login_navigation,
                    bundle
                )
            } catch (e: Exception) {
                // Navigation failures are only logged; by this point the mini player is already
                // stopped and the payload is already set.
                Timber.e(e)
            }
        }

        /**
         * When premium subscriptions are disabled, it only shows a snackbar and returns, leaving
         * the mini player playing; otherwise it stops the mini player, stores the payload and
         * opens the payment graph.
         */
        fun navigateToPaymentOrShowDisabled(
            manager: BALPlayerManager,
            event: LockElementEvent
        ) {
            if (!BALPlayer.enablePremiumSubscription) {
                BALSnackBarUtils.show(
                    manager.activity,
                    manager.activity.getString(com.talvafen.commons.R.string.subscription_disabled_message)
                )
                return
            }
            getMiniPlayerManagerInstance().stopAndRemoveMiniPlayer()

            BALPayloadManager.setupPayloadData(event.payloadData)
            manager.navController?.safeNavigate(
                R.id.action_to_navigation_payment,
            )
        }
    }

    /**
     * Builds its instance eagerly on first access to the object, independently of the companion's
     * lazy instance.
     */
    object SingletonHolder2 {
        private val instance: BALPlayerManager = BALPlayerManager()
        fun getInstance13() = instance
    }

    private inner class PlayerConnection : ServiceConnection {

        /**
         * The cast expects the service to return PantherPlayerService.LocalBinder. The listener is
         * attached before initPlayerManagers, so the player managers get a service that already
         * reports route changes here; serviceBound is set last.
         */
        override fun onServiceConnected(className: ComponentName, binder: IBinder) {
            val localBinder = binder as PantherPlayerService.LocalBinder
            this@BALPlayerManager.pantherPlayerService = localBinder.getService()
            this@BALPlayerManager.pantherPlayerService?.setOnPlayerChangedListener(
                this@BALPlayerManager
            )
            initPlayerManagers()
            serviceBound.set(true)
        }

        /**
         * Only the flag is cleared. pantherPlayerService keeps its reference, so
         * initPantherPlayerService will not bind again while that reference is non-null.
         */
        override fun onServiceDisconnected(name: ComponentName?) {
            serviceBound.set(false)
        }

        override fun onBindingDied(name: ComponentName?) {
            serviceBound.set(false)
        }

        override fun onNullBinding(name: ComponentName?) {
            serviceBound.set(false)
        }
    }

    /**
     * The activity and NavController are replaced on every call. The one-time setup is guarded by
     * the EventBus registration, so a second onCreate before onDestroy does not repeat it.
     * Preferences are rewritten on every call.
     */
    fun onCreate(activity: FragmentActivity, navController: NavController? = null) {
        this.activity = activity
        this.navController = navController
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
            // podcastManager is assigned only here, in the same block as the EventBus registration
            // that enables the duration handler which uses it.
            podcastManager = BALPodcastManager.getInstance()
            BALPlayerSkipManager.instance(activity).setActivity(activity)
            BALAnalytics.getInstance().setActivity(activity)

            BALGoogleLoginManager.getInstance().setup(this.activity)
            BALRestErrorManager.getInstance().init(this.activity)
            BALCastPlayerManager.getInstance().init(this.activity, this)

            BALAnalytics.getInstance().setup(
                this.activity,
                BALPlayer.apiKey,
                BALPlayer.balAnalyticsId
            )
            BALOblenoManager.getInstance().init(this.activity)
            BALPelrorioManager.instance.init(this.activity)
            // Binding is asynchronous; the player managers are set up later, in
            // onServiceConnected, unless a service is already held.
            initPantherPlayerService(this.activity)
        }
        saveConfigToPreferences()
    }

    /**
     * Unregistering here lets the next onCreate run the full setup again; isDeviceConnected
     * returns to its default, and the service is unbound and dropped.
     */
    fun onDestroy() {
        EventBus.getDefault().unregister(this)
        isDeviceConnected = true
        fullScreenPlayerManager.onDestroy()
        miniPlayerManager.onDestroy()
        releasePantherPlayerService()
        BALCastPlayerManager.getInstance().onDestroy()
        BALGoogleLoginManager.getInstance().release()
        LoginRepository.getInstance().release()
    }

    @SuppressLint("RestrictedApi")
    fun removeProcessFragment(): Boolean {
        val balProcessFragment =
            activity.supportFragmentManager.findFragmentByTag(BALProcessFragment::class.simpleName)
        if (balProcessFragment != null) {
            if (navController?.currentBackStack?.value?.size == 2) {
                BALNavigatorUtils.removeFragment(activity, balProcessFragment)
                return true
            }
        }
        return false
    }

    /**
     * Called both from onServiceConnected and from initPantherPlayerService when a service is
     * already held; the activity check covers calls made before onCreate stored one.
     */
    internal fun initPlayerManagers() {
        if (isActivityInitialized()) {
            miniPlayerManager.initMiniPlayer(
                activity,
                pantherPlayerService,
                object : MiniPlayerManagerListener {
                    // A playing podcast opens the full-screen player for the service's
                    // podcastAlbum; anything else reopens the current full-screen player.
                    override fun onMiniPlayerViewClicked() {
                        if (pantherPlayerService?.isPodcastPlaying() == true) {
                            fullScreenPlayerManager.launchFullScreenPlayer(
                                pantherPlayerService?.podcastAlbum
                            )
                        } else {
                            fullScreenPlayerManager.launchCurrentFullScreenPlayer()
                        }
                    }
                }
            )
            fullScreenPlayerManager.initFullScreenPlayer(
                activity
            )
        }
    }

    internal fun isActivityInitialized() = this::activity.isInitialized

    fun updateNavController(navController: NavController) {
        this.navController = navController
    }

    /**
     * Steps run in a fixed order and stop at the first one that consumes the press: the close
     * event (always posted), a visible Android Auto fragment, overlays, the sliding fragment, the
     * process fragment, then the navigation back stack. At two back-stack entries the app is
     * minimized when the activity is the task root; otherwise onBackDestroy runs. Inside the login
     * flow it pops back to loginFragment and keeps it.
     */
    @SuppressLint("RestrictedApi")
    fun onBackPressed(onBackDestroy: (() -> Unit)? = null) {
        EventBus.getDefault().post(CloseFullScreenEvent())
        if (isAndroidAutoVisible()) return
        // Check if we should close an overlay
        if (closeOverlayIfShown()) return
        // Launched on Main.immediate, so on the main thread it runs before the next step; its
        // outcome never decides whether the press is consumed.
        removeAdFragment()
        if (removeSlidingFragment()) return
        if (removeProcessFragment()) return

        // Read before any pop, so the payload is cleared according to the screen being left.
        val destinationId = navController?.currentDestination?.id
        // Clear payload data if we're leaving the login or payment screen
        if (destinationId == R.id.loginFragment || destinationId == R.id.paymentSubscriptionsFragment) {
            BALPayloadManager.clearPayload()
        }

        navController?.let { controller ->
            try {
                if (controller.currentBackStack.value.size == 2) {
                    if (activity.isTaskRoot) {
                        BALDeviceUtils.minimizeApp(activity)
                    } else {
                        onBackDestroy?.invoke()
                    }
                } else {
                    when (destinationId) {
                        in loginFlowFragmentIds -> {
                            // For example, back from verifyEmailFragment pops every entry above
                            // loginFragment and lands on loginFragment itself, because inclusive
                            // is false.
                            popBackStackSafely(controller, R.id.loginFragment, false)
                        }
                        else -> {
                            popBackStackSafely(controller, null, false)
                        }
                    }
                }
            } catch (e: IllegalStateException) {
                // Navigator not attached
                Timber.w("NavController not attached, using activity back press: ${e.message}")
                // Reached when reading the back stack throws; it makes the same
                // minimize-or-callback choice as the two-entry case.
                if (activity.isTaskRoot) {
                    BALDeviceUtils.minimizeApp(activity)
                } else {
                    onBackDestroy?.invoke()
                }
            }
        }
    }

// Set of fragment IDs that belong to the login flow
    private val loginFlowFragmentIds = setOf(
        R.id.signInSignUpFragment,
        R.id.signInUpFragment,
        R.id.signUpFragment,
        R.id.verifyEmailFragment,
        R.id.forgotPasswordFragment,
        R.id.resetPasswordSingInFragment,
    )
    
    /**
     * With a destination it pops down to that entry; otherwise it pops one entry. An
     * IllegalStateException is logged, and the app is minimized only when this activity is the
     * task root; otherwise the press has no effect.
     */
    private fun popBackStackSafely(controller: NavController, destinationId: Int? = null, inclusive: Boolean = false) {
        try {
            if (destinationId != null) {
                controller.popBackStack(destinationId, inclusive)
            } else {
                controller.popBackStack()
            }
        } catch (e: IllegalStateException) {
            // Navigator not attached
            Timber.w("Failed to pop back stack - Navigator not attached: ${e.message}")
            // If we can't navigate, check if we should exit the app
            if (activity.isTaskRoot) {
                BALDeviceUtils.minimizeApp(activity)
            }
        }
    }

    /**
     * Compares the current destination's label with LoginRegisterResultFragment's simple name; on
     * a match the press is consumed with no action. An open full-screen web view is closed by
     * event and the press is consumed; isShownFullScreenWebView is not reset here.
     */
    fun closeOverlayIfShown():Boolean {
        // Check for login/register result fragment
        val currentDestination = navController?.currentDestination?.label
        if (currentDestination == LoginRegisterResultFragment::class.simpleName ) {
            return true
        }
        if (isShownFullScreenWebView) {
            EventBus.getDefault().post(CloseFullScreenWebViewEvent())
            return true
        }
        return false
    }
    /**
     * Looks up the fragment by BALSlidingFragment's simple name but pops the back stack,
     * inclusively, by the found fragment's own class name. A BALSlidingFragment that refuses back
     * handling still consumes the press without being removed, and the method returns true even
     * when popping fails.
     */
    internal fun removeSlidingFragment(): Boolean {
        val fragment = activity.supportFragmentManager.findFragmentByTag(
            BALSlidingFragment::class.simpleName
        )
        if (fragment != null) {
            if (fragment is BALSlidingFragment && !fragment.canExecuteOnBackPressed()) return true
            try {
                activity.supportFragmentManager.popBackStack(
                    fragment::class.simpleName, FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
            } catch (e: Exception) {
                Timber.e(e)
            }
            return true
        }
        return false
    }

    /**
     * Returns the launched Job. The back stack entry named after the found fragment's class is
     * popped inclusively, and failures are only logged.
     */
    internal fun removeAdFragment() = GlobalScope.launch(Dispatchers.Main.immediate) {
        val fragment = activity.supportFragmentManager.findFragmentByTag(
            BaseAdFullScreenFragment::class.simpleName
        )
        if (fragment != null) {
            try {
                activity.supportFragmentManager.popBackStack(
                    fragment::class.simpleName, FragmentManager.POP_BACK_STACK_INCLUSIVE
                )
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * Each value is written with its own apply, which commits asynchronously. The app icon is
     * written only while the stored value is 0, falling back to a bundled drawable when the
     * application info cannot be read. A null language, null ad data or an empty tab list leaves
     * any earlier stored value in place.
     */
    fun saveConfigToPreferences() {
        if (BALSharedPreferencesManager.getInstance().sp.getInt(
                "sp_app_icon", 0
            ) == 0
        ) {
            val appIcon = try {
                activity.packageManager.getApplicationInfo(
                    activity.packageName,
                    PackageManager.GET_META_DATA
                ).icon
            } catch (e: Exception) {
                com.talvafen.commons.R.drawable.exo_icon_circular_play
            }
            BALSharedPreferencesManager.getInstance().edit().putInt(
                "sp_app_icon", appIcon
            ).apply()
        }

        BALSharedPreferencesManager.getInstance().edit().putString(
            "api_url", BALPlayer.apiUrl
        ).apply()
        BALSharedPreferencesManager.getInstance().edit().putString(
            "api_key", BALPlayer.apiKey
        ).apply()

        BALPlayer.languageCode?.let {
            BALSharedPreferencesManager.getInstance().edit().putString(
                "sp_lang", BALPlayer.languageCode
            ).apply()
        }
        // Save ad data configurations
        BALPlayer.oblenoData?.let {
            // Ad configurations are stored as Gson JSON strings.
            val oblenoJson = Gson().toJson(BALPlayer.oblenoData)
            BALSharedPreferencesManager.getInstance().edit().putString(
                "sp_obleno_data", oblenoJson
            ).apply()
        }

        BALPlayer.pelrorioData?.let {
            val pelrorioJson = Gson().toJson(BALPlayer.pelrorioData)
            BALSharedPreferencesManager.getInstance().edit().putString(
                "sp_pelrorio_data", pelrorioJson
            ).apply()
        }
        if (BALPlayer.androidAutoTabs.isNotEmpty()) {
            val androidAutoTabsJson = Gson().toJson(BALPlayer.androidAutoTabs)
            BALSharedPreferencesManager.getInstance().edit().putString(
                "SP_ANDROID_AUTO_TABS", androidAutoTabsJson
            ).apply()
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    internal fun onOfflineEvent(event: OfflineEvent) {
        BALSnackBarUtils.show(
            activity,
            activity.getString(com.talvafen.commons.R.string.offline_info)
        )
    }

    /**
     * The third flag is true unless quantyooLoginUrl is the four-letter text "null"; this is a
     * string comparison, not a null check. The dialog's first callback passes the chosen
     * SignInOption to navigateToSignIn; the second opens payment or shows the disabled message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    internal fun onLockElementEvent(event: LockElementEvent) {
        BALDialogUtils.showGoogleSignInDialog(
            activity,
            BALPlayer.emailLoginEnable,
            BALPlayer.quantyooLoginUrl != "null",
            BALPlayer.googleLoginEnable,
            { navigateToSignIn(event, this, it) },
            { navigateToPaymentOrShowDisabled(this, event) },
            event
        )
    }

    /**
     * The service takes a paused flag, so isPlaying is inverted: a playing event sets paused to
     * false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    internal fun onPlayerStateEvent(event: PlayerStateEvent) {
        pantherPlayerService?.setPausedState(!event.isPlaying)
    }

    /**
     * Stores the reported position against the podcast id through BALPodcastManager each time the
     * event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    internal fun onPodcastDurationEvent(event: PodcastDurationEvent) {
        val currentPosition = event.currentPosition
        val currentPodcastId = event.currentPodcastId
        this.podcastManager.saveProgress(currentPodcastId, currentPosition)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    internal fun onPodcastPlayPausedEvent(event: PodcastPlayPausedEvent) {
        // Only the paused flag comes from the event; the first argument is always -1.
        miniPlayerManager.onPauseStatusChanged(-1, event.isPaused)
    }

    /**
     * Passes the ended event's album and pre-roll flag to the service's playPodcast; nothing
     * happens while no service is held.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    internal fun onPodcastPlaybackEnded(event: PodcastPlaybackEnded) {
        pantherPlayerService?.playPodcast(
            event.album, event.checkPreRoll
        )
    }

    /**
     * Runs on the main thread after a 400 ms delay and returns the Job; intents with null or empty
     * extras are ignored. pushTracking ends as the last valid id in the order playlist, track,
     * article, pdf, voucher. Missing keys fall back to the stored BALPlayer values, so a stored
     * non-zero id also counts. For example, playlist_id "12" and article_id "0", with nothing else
     * sent or stored, gives "12".
     */
    fun onNewIntentReceived(intent: Intent): Job =
        GlobalScope.launch(Dispatchers.Main) {
            if (intent.extras?.isEmpty != false) return@launch
            var pushTracking = ""
            delay(400)
            // When "playlist_id" is missing, empty or not numeric, the current BALPlayer value is
            // kept, so the field stays the same.
            intent.extras?.getString("playlist_id", BALPlayer.albumId.toString())?.let {
                if (isValidId(it)) {
                    pushTracking = it
                }
                BALPlayer.albumId = it.toIntOrNull() ?: BALPlayer.albumId
            }
            intent.extras?.getString("track_id", BALPlayer.trackId.toString())?.let {
                if (isValidId(it)) {
                    pushTracking = it
                }
                BALPlayer.trackId = it.toIntOrNull() ?: BALPlayer.trackId
            }
            intent.extras?.getString("article_id", BALPlayer.articleId.toString())?.let {
                if (isValidId(it)) {
                    pushTracking = it
                }
                BALPlayer.articleId = it.toIntOrNull() ?: BALPlayer.articleId
            }
            // Unlike the id fields, a missing access_level replaces the stored value with an empty
            // string.
            intent.extras?.getString("access_level", "")?.let {
                BALPlayer.accessLevel = it
            }
            intent.extras?.getString("pdf_id", BALPlayer.pdfId.toString())?.let {
                if (isValidId(it)) {
                    pushTracking = it
                }
                BALPlayer.pdfId = it.toIntOrNull() ?: BALPlayer.pdfId
            }
            // voucher_id is kept as text with no numeric parsing, so any value, including an empty
            // string, replaces the stored one.
            intent.extras?.getString("voucher_id", BALPlayer.voucherId)?.let {
                if (isValidId(it)) {
                    pushTracking = it
                }
                BALPlayer.voucherId = it
            }
            // The remaining fields change only when their key is present.
            intent.extras?.getString("link_url")?.let {
                BALPlayer.linkToOpen = it
            }
            intent.extras?.getString("action")?.let {
                BALPlayer.action = it
            }
            intent.extras?.getString("title")?.let {
                BALPlayer.title = it
            }
            intent.extras?.getString("body")?.let {
                BALPlayer.body = it
            }
            val analyticsNotificationEventModel = AnalyticsNotificationEventModel(
                BALPlayer.title,
                BALPlayer.body,
                BALPlayer.action,
                BALPlayer.accessLevel,
                BALPlayer.linkToOpen,
                pushTracking
            )
            trackPushClicked(analyticsNotificationEventModel)
        }

    /**
     * Any non-empty text other than "0" passes, including non-numeric values.
     */
    private fun isValidId(id: String) = id.isNotEmpty() && id != "0"

    /**
     * Sends the notification details under the push_clicked event name.
     */
    private fun trackPushClicked(analyticsNotificationEventModel: AnalyticsNotificationEventModel) {
        val analyticsEventModel =
            AnalyticsGenericModel(notification = analyticsNotificationEventModel)
        BALAnalytics.getInstance().track("push_clicked", analyticsEventModel)
    }

    /**
     * Does nothing while BALEndPoints has no base URL. The service is bound through the
     * application context, so the binding does not depend on the activity. When a service is
     * already held, it only re-initialises the player managers for the current activity.
     */
    internal fun initPantherPlayerService(context: Context) {
        if (BALEndPoints.getBaseUrl().isNotEmpty()) {
            if (pantherPlayerService == null) {
                val i = Intent(context, PantherPlayerService::class.java)
                context.applicationContext.bindService(
                    i,
                    playerConnection,
                    Context.BIND_AUTO_CREATE or Context.BIND_IMPORTANT
                )
            } else {
                initPlayerManagers()
            }
        }
    }

    /**
     * The flag is cleared before unbinding, so a repeated call does nothing; the service's
     * onDestroy runs before the reference is dropped.
     */
    internal fun releasePantherPlayerService() {
        if (serviceBound.get()) {
            serviceBound.set(false)
            if (this::activity.isInitialized) {
                activity.applicationContext.unbindService(playerConnection)
            }
            pantherPlayerService?.onDestroy()
            // Dropped with the binding, so the next onCreate binds a new service.
            pantherPlayerService = null
        }
    }

    /**
     * Only a connected status changes playerType, to "bluetooth"; other statuses leave both
     * playerType and previousPlayerType untouched.
     */
    fun setupBluetoothStatus() {
        BALBluetoothUtils.checkConnection(
            activity,
            object : BALBluetoothUtils.OnBluetoothConnectedListener {
                override fun onBluetoothStatus(status: BALBluetoothUtils.Status, deviceName: String?) {
                    if (status == BALBluetoothUtils.Status.BLUETOOTH_CONNECTED) {
                        playerType = "bluetooth"
                    }
                }
            }
        )
    }

    /**
     * Closes any sliding fragment before opening the article; a null image URL or external link is
     * passed on as an empty string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    internal fun onNewsNavigationEvent(event: NewsNavigationEvent) {
        removeSlidingFragment()
        val article = event.article
        ArticlesNavigator.showArticlesFragment(
            activity,
            article.id,
            article.image_url ?: "",
            article.external_link ?: "",
            article.contentType,
            article.content,
            article.htmlContent,
            article.title,
            event.type,
            article.newsMainTag,
            event.isArticleContest
        )
    }

    /**
     * Records the old route before switching; for example, phone followed by "bluetooth" leaves
     * previousPlayerType as phone.
     */
    override fun onPlayerChanged(player: String) {
        previousPlayerType = playerType
        playerType = player
    }

    /**
     * Casting saves the current route, so phone, then cast, then cast unavailable returns to
     * phone.
     */
    override fun onCastSessionAvailable() {
        previousPlayerType = playerType
        playerType = "cast"
    }

    /**
     * Restores only while still on cast; if the route has since changed to something else, that
     * newer route is kept.
     */
    override fun onCastSessionUnavailable() {
        if (playerType == "cast") {
            playerType = previousPlayerType
        }
    }

    fun getPlayerType() = playerType

    fun getPantherPlayerService() = pantherPlayerService

    fun setDeviceConnected(connected: Boolean) {
        isDeviceConnected = connected
    }

    /**
     * Does not touch previousPlayerType.
     */
    fun setPhonePlayer() {
        playerType = "phone"
    }

    /**
     * Does nothing when revisionId is null, the activity is unset, or no fragment has the literal
     * tag "HomeFragment"; the safe cast skips a fragment of another type that carries that tag.
     */
    internal fun updateRevisionStatus(revisionId: Int?, correctOption: String?) {
        if (revisionId != null) {
            if (this::activity.isInitialized) {
                val fragmentHome =
                    activity.supportFragmentManager.findFragmentByTag("HomeFragment")
                if (fragmentHome != null) {
                    (fragmentHome as? HomeFragment)?.updateRevisionStatus(
                        revisionId, correctOption
                    )
                }
            }
        }
    }
}
