/*
 * Drives the app's launch: it applies locale and theme while the activity is created and stores a
 * VIEW deeplink. Once startBALPlayer is called, it loads the remote launch config, starts consent
 * and analytics, and shows the consent form. It then may load start ads and finally hands over to
 * the player SDK. Control moves through callbacks: observeLaunchConfig calls its argument only for
 * a usable config, and setupConsentThenNavigate chooses between showStartAds at once and the
 * connectivity and ad-loading chain. OwnAdsManager.appStartAdsType is shared global state: the
 * Revive fallback changes it, and showStartAds reads it to pick a branch.
 */
package com.talvafen.panther.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.talvafen.analytics.sdk.RudderstackAnalyticsManager
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.utils.BALConnectivityUtils
import com.talvafen.commons.utils.BALDeviceUtils
import com.talvafen.commons.utils.BALDialogUtils
import com.talvafen.commons.utils.BALLanguageUtils
import com.talvafen.panther.sdk.feature.ads.AdsManager
import com.talvafen.panther.sdk.feature.ads.OwnAdsManager
import com.talvafen.panther.sdk.feature.ads.admob.AdMobManager
import com.talvafen.panther.sdk.feature.ads.repository.AdsConfigRepository
import com.talvafen.panther.sdk.feature.config.ConfigRepository
import com.talvafen.panther.sdk.feature.news.HTMLAdsManager
import com.talvafen.panther.sdk.feature.player.manager.BALPlayerManager
import com.talvafen.panther.sdk.feature.splash.SplashViewModel
import com.talvafen.panther.sdk.managers.AppStartManager
import com.talvafen.panther.sdk.managers.consent.ConsentAppManager
import com.talvafen.panther.sdk.managers.downloader.BALExoDownloadManager
import com.usercentrics.sdk.BannerSettings
import com.usercentrics.sdk.PopupPosition
import com.usercentrics.sdk.UsercentricsBanner
import com.usercentrics.sdk.UsercentricsConsentUserResponse
import com.usercentrics.sdk.UsercentricsLayout
import com.usercentrics.sdk.UsercentricsServiceConsent

open class BALBranchActivity : AppCompatActivity() {

    //-------------------------------------------------------------
    // Data members
    //-------------------------------------------------------------

    private var banner: UsercentricsBanner? = null

    //-------------------------------------------------------------
    // Overriden Methods
    //-------------------------------------------------------------
    override fun attachBaseContext(base: Context?) {
        // The unmodified base is attached when base is null, when no language code is set, or when
        // setLocale returns null.
        val newBase = base?.let { BALPlayer.languageCode?.let { it1 -> setLocale(it, it1) } }
        super.attachBaseContext(newBase ?: base)
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        // The locale is applied again to the activity itself; the context returned here is not
        // used.
        BALPlayer.languageCode?.let { setLocale(this, it) }
        BALDeviceUtils.setThemeMode(this)
        super.onCreate(savedInstanceState)
        // Only the intent that created the activity is stored as a deeplink; later intents from
        // onNewIntent go to BALPlayerManager and are not stored.
        storeDeeplinkFromIntent(intent)
    }

    protected override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent replaces the stored one, so getIntent() returns it from here on.
        setIntent(intent)
        BALPlayerManager.instance.onNewIntentReceived(intent)
    }

    protected override fun onResume() {
        super.onResume()
        // Runs on every resume, so the current intent is passed to onNewIntentReceived each
        // time the activity comes back.
        BALPlayerManager.instance.onNewIntentReceived(getIntent())
    }

    override fun onStart() {
        super.onStart()
        // This runs on each onStart, so the download service start is requested every time the
        // activity becomes visible.
        BALExoDownloadManager.instance(this).startDownloadService()
    }

    override fun finish() {
        super.finish()
        // This is called after super.finish(), so the fade replaces this activity's default exit
        // animation.
        overridePendingTransition(com.talvafen.commons.R.anim.fade_in, android.R.anim.fade_out)
    }


    //-------------------------------------------------------------
    // Internal Methods
    //-------------------------------------------------------------
    fun startBALPlayer() {
        BALPlayer.prepareBALSDK()

        // The flag is read once, before the config loads; retryLaunch reads it again when the user
        // retries.
        val onboardingShowed =
            BALSharedPreferencesManager.getBooleanPref("ONBOARDING_SHOWED", false)

        observeLaunchConfig { setupConsentThenNavigate(this, onboardingShowed) }
    }

    fun startBALSDKDirectly() {
        BALPlayer.startBALSDK(this)
        // The SDK is started with this activity as context, and then this activity closes.
        finish()
    }

    internal fun storeDeeplinkFromIntent(intent: Intent) {
        val action = intent.action
        val data = intent.data
        // Any action other than VIEW stores nothing.
        if (Intent.ACTION_VIEW == action) {
            BALPlayer.storeDeeplinkURL(data.toString())
        }
    }

    internal fun showStartAds() {
        val appStartEmbeddingAndroid = HTMLAdsManager.appStartEmbeddingAndroid
        // The HTML start embedding wins, but only on the first app session, meaning the
        // firstAppSession flag written by BALPlayerApplication.setupServices. Next comes a Revive
        // start ad; otherwise the SDK starts at once.
        if (appStartEmbeddingAndroid != null && isFirstAppSession()) {
            BALHTMLPreRollActivity.startPreRollActivity(this, appStartEmbeddingAndroid)
            finish()
        } else if (OwnAdsManager.appStartAdsType == OwnAdsManager.AppStartAdsType.REVIVE) {
            // Both callbacks finish this activity: onAdCompleted starts the SDK, and showAds opens
            // the Revive pre-roll.
            AppStartManager.showAdsOrSkip(
                activity = this,
                placementName = "revive_app_start",
                onAdCompleted = { startBALSDKDirectly() },
                showAds = { startReviveAndFinish() },
                adsType = AppStartManager.AdsType.APPSTART
            )
        } else {
            startBALSDKDirectly()
        }
    }

    internal fun checkConnectivityAndLoadAds() {
        // With no internet, showStartAds runs and the ad load below is skipped.
        if (!BALConnectivityUtils.isInternetAvailable(this)) {
            showStartAds()
            return
        }

        // With internet, app start ads are loaded first, then InMobi is initialised, and only
        // InMobi's callback moves on to showStartAds.
        checkAppStartAds {
            initializeWithInMobi(this)
        }
    }

    private fun checkAppStartAds(postAdCallback: () -> Unit) {
        if (OwnAdsManager.appStartAdsType == OwnAdsManager.AppStartAdsType.REVIVE) {
            OwnAdsManager.getReviveAdsForAppStart {
                handleReviveAdsResult(postAdCallback, it)
            }
        } else {
            loadAppOpenAdThenRun(postAdCallback)
        }
    }

    private fun handleReviveAdsResult(
        postAdCallback: () -> Unit,
        response: String?,
    ) {
        // A non-null response counts as a Revive ad being available; its content is not read here.
        if (response != null) {
            postAdCallback()
        } else {
            if (OwnAdsManager.isAdmobFallbackExist()) {
                // Changing the shared type also makes showStartAds skip its Revive branch later.
                // For example, Revive returns null and an AdMob fallback exists, so the type
                // becomes ADMOB and an app open ad is loaded. showStartAds then calls
                // startBALSDKDirectly, unless the HTML embedding applies.
                OwnAdsManager.appStartAdsType = OwnAdsManager.AppStartAdsType.ADMOB
                loadAppOpenAdThenRun(postAdCallback)
            } else {
                postAdCallback()
            }
        }
    }

    private fun loadAppOpenAdThenRun(postAdCallback: () -> Unit) {
        // Without AdMob eligibility the callback runs at once, so the launch does not wait on an
        // ad load.
        if (OwnAdsManager.isAdmobAppStartAdsEligible()) {
            AdMobManager.loadAppOpenAd(this@BALBranchActivity) {
                postAdCallback()
            }
        } else {
            postAdCallback()
        }
    }

    private fun initializeWithInMobi(activity: Activity) {
        AdsManager.initializeWithInMobi(activity) {
            proceedToNextScreen()
        }
    }

    internal fun proceedToNextScreen() {
        showStartAds()
    }

    private fun setLocale(context: Context, language: String): Context? {
        return BALLanguageUtils.setLocale(context, language)
    }

    private fun startReviveAndFinish() {
        BALHTMLPreRollActivity.startPreRollReviveActivity(this)
        finish()
    }

    /**
     * setupServices writes this flag at every app start, and it is true only on the first start
     * after install.
     */
    private fun isFirstAppSession(): Boolean {
        return BALSharedPreferencesManager.getBooleanPref(
            "firstAppSession",
            false
        )
    }

    internal fun showFirstLayer(
        layout: UsercentricsLayout = UsercentricsLayout.Popup(PopupPosition.BOTTOM),
        bannerSettings: BannerSettings? = null,
    ) {
        val banner = UsercentricsBanner(
            context = this,
            bannerSettings = bannerSettings
        )

        // Each response goes to logConsentResponse, and the banner stays referenced in the field
        // after showFirstLayer returns.
        banner.showFirstLayer { logConsentResponse(it) }
        this.banner = banner
    }

    private fun onConsentsUpdated(consents: List<UsercentricsServiceConsent>) {
    }

    private fun logConsentResponse(response: UsercentricsConsentUserResponse?) {
        // A null response is ignored; otherwise its fields are printed to standard output and its
        // consents are passed on.
        response?.let {
            println("Consents -> ${it.consents}")
            println("User Interaction -> ${it.userInteraction}")
            println("Controller Id -> ${it.controllerId}")
            onConsentsUpdated(it.consents)
        }
    }

    //-------------------------------------------------------------
    // Launch Config
    //-------------------------------------------------------------

    internal fun observeLaunchConfig(postAdCallback: () -> Unit) {
        // ViewModelProvider(this) returns the same SplashViewModel instance for this activity, so
        // a retry reuses that model.
        val model = ViewModelProvider(this).get(SplashViewModel::class.java)

        fun launchNavigationAfterAds() {
            model.launchNavigation { postAdCallback() }
        }

        fun proceedIfNoForceUpdate() {
            // postAdCallback runs only when updateDialog and forceUpdate are both present and
            // forceUpdate is false; a forced update or a missing value stops the launch here.
            model.androidConfig.updateDialog?.forceUpdate
                ?.let { if (!it) postAdCallback() }
        }

        model.launchConfig().observe(this, Observer { event ->
            event.getContentIfNotHandled()?.let {
                when (it) {
                    ConfigRepository.ConfigBusinessTypes.VERSION_OK,
                    ConfigRepository.ConfigBusinessTypes.FLUSH -> {
                        // The consent provider and analytics are initialised here, before
                        // postAdCallback reaches setupConsentForm.
                        ConsentAppManager.initProvider(this)
                        RudderstackAnalyticsManager.initialize(
                            this,
                            BALPlayer.getRudderStackWriteKey().toString()
                        )
                        // The steps run in sequence: the own ads config first, then
                        // model.launchNavigation, then postAdCallback.
                        model.launchOwnAdsConfig { launchNavigationAfterAds() }
                    }

                    ConfigRepository.ConfigBusinessTypes.VERSION_NOK -> {
                        BALDialogUtils.showForceUpdateDialog(
                            this,
                            model.androidConfig,
                            ::proceedIfNoForceUpdate
                        )
                    }

                    ConfigRepository.ConfigBusinessTypes.NO_DATA -> {
                        showErrorDialog()
                    }
                }
            }
        })
    }

    private fun setupConsentThenNavigate(
        activity: Activity,
        hasSeenOnboarding: Boolean,
    ) {
        ConsentAppManager.instance.setupConsentForm(activity) {
            fun navigateAfterOnboarding() {
                // If onboarding was seen or there are no onboarding items, the ads setting decides
                // the path: with ads disabled globally showStartAds runs at once, and with ads
                // enabled the flow goes through connectivity and ad loading. If onboarding is
                // still due, showStartAds also runs at once and no ads are loaded.
                if (hasSeenOnboarding || BALPlayer.onboardingItems.isEmpty()) {
                    if (!AdsConfigRepository.isAdsEnabledGlobally()) {
                        showStartAds()
                    } else {
                        checkConnectivityAndLoadAds()
                    }
                } else {
                    showStartAds()
                }
            }

            navigateAfterOnboarding()
        }
    }

    private fun showErrorDialog() {
        // The dialog is cancelable, and only Retry has a handler; dismissing the dialog leaves the
        // activity with no further launch step.
        BALDialogUtils.showDialog(
            context = this,
            title = getString(com.talvafen.commons.R.string.somethingWentWrong),
            message = "",
            primaryText = getString(com.talvafen.commons.R.string.retry),
            cancelable = true,
            onPrimaryClick = ::retryLaunch,
        )
    }

    /** A retry loads the config again and, once it is good, goes on as the first try would. */
    private fun retryLaunch() = observeLaunchConfig {
        setupConsentThenNavigate(this, BALSharedPreferencesManager.getBooleanPref("ONBOARDING_SHOWED", false))
    }
}
