package com.talvafen.panther.sdk.feature.ads.provider.admob

import android.app.Activity
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.analytics.AdAnalyticsEventManager
import com.talvafen.panther.sdk.feature.ads.domain.AdResult
import com.talvafen.panther.sdk.feature.ads.domain.AdsConfig
import com.talvafen.panther.sdk.feature.ads.provider.AppStartAdsProvider
import com.talvafen.panther.sdk.feature.ads.repository.AdsConfigRepository
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * AdMob implementation of AppStartAdsProvider.
 *
 * Handles loading, caching, and showing AdMob App Open Ads.
 * Automatically manages state between preload and show phases.
 */
internal object AdMobAdsProvider : AppStartAdsProvider {

    private const val TAG = "AdMobAdsProvider"
    private const val PREF_KEY_PREFIX = "admob_app_start"
    private const val CACHE_HOURS = 4L

    // State management - mutable properties for internal state
    var appOpenAd: AppOpenAd? = null
    private var loadTimeMillis: Long = 0
    private var adShowing = false
    private var coldStartPending = false
    private var showFailedMessage: String? = null

    /**
     * Background return: Load and show ad in one action.
     * Used when the user returns from background.
     *
     * This must be suspend because ad loading and showing
     * are asynchronous operations that callers need to await.
     *
     * @param activity The calling activity
     * @return AdResult indicating the outcome
     */
    private suspend fun loadAndShowAdForBackground(activity: Activity): AdResult {
        return try {
            // A missing unit ID fails fast, before any switch to the main thread or network
            // request.
            if (BALPlayer.appStartUnitID.isNullOrEmpty()) {
                Timber.tag(TAG).w("AdMob unit ID not configured for background return")
                return AdResult.Failed("Unit ID not configured")
            }

            // Load the ad first
            withContext(Dispatchers.Main) {
                suspendCancellableCoroutine<AdResult> { continuation ->
                    val adRequest = AdRequest.Builder().build()

                    AppOpenAd.load(
                        activity,
                        BALPlayer.appStartUnitID,
                        adRequest,
                        object : AppOpenAd.AppOpenAdLoadCallback() {
                            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                Timber.tag(TAG)
                                    .d("Failed to load for background return: ${loadAdError.message}")
                                continuation.resume(AdResult.Failed(loadAdError.message))
                            }

                            override fun onAdLoaded(ad: AppOpenAd) {
                                Timber.tag(TAG).d("App open ad loaded for background return")
                                appOpenAd = ad
                                loadTimeMillis = System.currentTimeMillis()

                                // Check if we can show the ad
                                if (!canShowAd()) {
                                    continuation.resume(AdResult.NotEligible)
                                    return
                                }

                                // Setup callbacks and show the ad in one action
                                setupAdCallbacks(activity) {
                                    continuation.resume(showOutcome())
                                }
                                logAnalyticsEvent(
                                    activity,
                                    AdAnalyticsEventManager.EventType.AD_DISPLAYED
                                )
                                appOpenAd?.show(activity)
                            }
                        }
                    )
                }
            }
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "Failed to load and show background return ad")
            // A cancelled coroutine's CancellationException is also caught here and turned into
            // Failed rather than propagated.
            AdResult.Failed(e.message ?: "Load and show failed")
        }
    }

    /**
     * Shows the already loaded ad on background return.
     *
     * This must be suspend because ad display and dismissal
     * are asynchronous operations that callers need to await.
     *
     * @param activity The calling activity
     * @return AdResult indicating the outcome
     */
    private suspend fun showBackgroundReturnAd(activity: Activity): AdResult {
        return try {
            // Setup callbacks
            val result = suspendCancellableCoroutine<AdResult> { continuation ->
                setupAdCallbacks(activity) {
                    continuation.resume(showOutcome())
                }

                // Show the ad
                logAnalyticsEvent(activity, AdAnalyticsEventManager.EventType.AD_DISPLAYED)
                // If appOpenAd is null, nothing is shown and no callback fires. The coroutine then
                // stays suspended until it is cancelled.
                appOpenAd?.show(activity)
            }

            Timber.tag(TAG).d("AdMob background return ad shown")
            result
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "Failed to show AdMob background return ad")
            AdResult.Failed(e.message ?: "Show failed")
        }
    }

    /**
     * Shows cold start ad after it was loaded.
     * Must happen within cache window after load.
     *
     * This must be suspend because ad display and dismissal
     * are asynchronous operations that callers need to await.
     *
     * @param activity The calling activity
     * @return AdResult indicating the outcome
     */
    private suspend fun showColdStartAd(activity: Activity): AdResult {
        return try {
            // Setup callbacks
            val result = suspendCancellableCoroutine<AdResult> { continuation ->
                setupAdCallbacks(activity) {
                    continuation.resume(showOutcome())
                }

                // Show the ad
                logAnalyticsEvent(activity, AdAnalyticsEventManager.EventType.AD_DISPLAYED)
                // Callers reach this only after canShowAd returned true, so appOpenAd is non-null
                // at this point.
                appOpenAd?.show(activity)
            }

            Timber.tag(TAG).d("AdMob cold start ad shown")
            result
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "Failed to show AdMob cold start ad")
            AdResult.Failed(e.message ?: "Show failed")
        }
    }

    /**
     * Save the time when ad was last shown.
     */
    private fun saveAdShownTime() {
        try {
            BALSharedPreferencesManager.getInstance()
                .edit()
                .putLong("${PREF_KEY_PREFIX}_last_shown", System.currentTimeMillis())
                .apply()
        } catch (e: Exception) {
            // Failure to persist the time is logged and ignored, so it never interrupts showing
            // the ad.
            Timber.tag(TAG).w(e, "Failed to save ad shown time")
        }
    }

    /**
     * Whether a loaded, unexpired ad is ready and not currently showing.
     */
    override fun isAppStartAdReady(): Boolean =
        appOpenAd != null && !isAdExpired() && !adShowing

    /**
     * Mark that the ad was loaded during cold start,
     * so the next show uses the cold start flow.
     */
    fun markColdStartLoad() {
        // This forces the next showAppStartAd to use the cold start flow for whatever ad is
        // cached.
        coldStartPending = true
    }

    /**
     * Clear the cached ad when app is backgrounded.
     * This ensures we load a fresh ad when user returns.
     */
    fun onAppBackgrounded() {
        // An ad on screen must survive backgrounding. Its dismiss or fail callback still has to
        // run resetState and resume the waiting coroutine.
        if (!adShowing) {
            appOpenAd = null
            loadTimeMillis = 0
            Timber.tag(TAG).d("Cleared ad on background")
        }
    }

    /**
     * Preload AdMob App Open Ad in the background.
     *
     * This must be suspend because ad loading is an asynchronous
     * operation that the caller needs to await.
     *
     * @param activity The calling activity
     * @param config Ads configuration
     * @return AdResult indicating the outcome
     */
    override suspend fun preloadAppStartAd(activity: Activity, config: AdsConfig): AdResult {
        return try {
            if (!AdsConfigRepository.isUserEligible(config)) {
                Timber.tag(TAG).d("User not eligible for AdMob app start ads")
                return AdResult.NotEligible
            }

            if (BALPlayer.appStartUnitID.isNullOrEmpty()) {
                Timber.tag(TAG).w("AdMob app start unit ID not configured")
                return AdResult.Failed("Unit ID not configured")
            }

            // Don't preload if ad already loaded and valid
            if (appOpenAd != null && !isAdExpired() && !adShowing) {
                Timber.tag(TAG).d("AdMob app start ad already loaded")
                return AdResult.Success
            }

            coldStartPending = true
            // Set before loading, so showAppStartAd takes the cold start path even if this load
            // fails. In that case canShowAd rejects it and NotEligible comes back instead of a
            // fresh background load.
            val result = withContext(Dispatchers.Main) {
                suspendCancellableCoroutine<AdResult> { continuation ->
                    val adRequest = AdRequest.Builder().build()

                    AppOpenAd.load(
                        activity,
                        BALPlayer.appStartUnitID,
                        adRequest,
                        object : AppOpenAd.AppOpenAdLoadCallback() {
                            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                Timber.tag(TAG).d("Failed to load: ${loadAdError.message}")
                                // The cache is cleared on failure, so a stale earlier ad cannot be
                                // shown through the cold start path.
                                appOpenAd = null
                                loadTimeMillis = 0
                                continuation.resume(AdResult.Failed(loadAdError.message))
                            }

                            override fun onAdLoaded(ad: AppOpenAd) {
                                appOpenAd = ad
                                loadTimeMillis = System.currentTimeMillis()
                                Timber.tag(TAG).d("App open ad loaded successfully")
                                continuation.resume(AdResult.Success)
                            }
                        }
                    )
                }
            }

            Timber.tag(TAG).d("AdMob app start ad preload result: $result")
            result
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "Failed to preload AdMob app start ad")
            AdResult.Failed(e.message ?: "Load failed")
        }
    }

    /**
     * Show AdMob App Open Ad.
     * Automatically decides cold start vs background return flow.
     *
     * This must be suspend because ad display and dismissal
     * are asynchronous operations that the caller needs to await.
     * The suspendCancellableCoroutine wraps the callback-based
     * AppOpenAd.show() API into a suspend function.
     *
     * @param activity The calling activity
     * @param config Ads configuration (App start ads section)
     * @return AdResult indicating the outcome
     */
    override suspend fun showAppStartAd(activity: Activity, config: AdsConfig): AdResult {
        return try {
            // A pending cold start shows the preloaded ad. Otherwise a new ad is loaded and shown
            // at once for a return from background.
            if (coldStartPending) {
                if (!canShowAd()) {
                    Timber.tag(TAG).d("Cannot show ad - not available or expired")
                    coldStartPending = false
                    return AdResult.NotEligible
                }

                return showColdStartAd(activity)
            }

            // The background path does not check config or user eligibility. Only the unit ID and
            // canShowAd gate it.
            loadAndShowAdForBackground(activity)
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "Failed to show AdMob app start ad")
            AdResult.Failed(e.message ?: "Show failed")
        }
    }

    /**
     * Setup ad callbacks for lifecycle events.
     * Must be called BEFORE showing the ad.
     */
    private fun setupAdCallbacks(activity: Activity, callback: () -> Unit) {
        // This replaces any callback set earlier on the same ad. Only the latest caller's
        // continuation is resumed on dismiss or failure.
        appOpenAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdClicked() {
                logAnalyticsEvent(activity, AdAnalyticsEventManager.EventType.AD_CLICKED)
            }

            override fun onAdDismissedFullScreenContent() {
                Timber.tag(TAG).d("Ad dismissed")
                // State is cleared before the caller resumes. Code running after the await then
                // sees no ad, adShowing false and coldStartPending false, so the next show goes
                // through the background flow.
                resetState()
                callback()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Timber.tag(TAG).e("Failed to show: ${adError.message}")
                resetState()
                showFailedMessage = adError.message
                callback()
            }

            override fun onAdShowedFullScreenContent() {
                Timber.tag(TAG).d("Ad showed fullscreen")
                // This is set only once the ad is on screen, not when show is called. Until then,
                // isAppStartAdReady and canShowAd still report the ad as available.
                adShowing = true
                saveAdShownTime()
            }
        }
    }

    /**
     * Check if an ad is available and not expired.
     */
    private fun canShowAd(): Boolean {
        Timber.e("canShowAd: ${appOpenAd != null}, $adShowing, ${isAdExpired()}")
        // An ad counts as showable only when it is present, loaded under CACHE_HOURS ago and not
        // on screen. With CACHE_HOURS = 4, an ad loaded at 10:00 is still good at 13:59 and
        // expired at 14:01.
        return appOpenAd != null && !isAdExpired() && !adShowing
    }

    /**
     * Log analytics event for ad tracking.
     */
    private fun logAnalyticsEvent(
        activity: Activity,
        eventType: AdAnalyticsEventManager.EventType
    ) {
        AdAnalyticsEventManager.launchAnalyticsEvent(
            eventType,
            AdAnalyticsEventManager.AdType.APPOPENAD,
            AdAnalyticsEventManager.AdProvider.ADMOB,
            AdAnalyticsEventManager.AdPlacement.APP_START,
            AdsConfigRepository.getAppStartPlacementId(),
            screenName = activity::class.simpleName
        )
    }

    /**
     * Reset internal state after ad is shown or fails.
     */
    private fun resetState() {
        appOpenAd = null
        loadTimeMillis = 0
        adShowing = false
        coldStartPending = false
    }

    /**
     * Result of the latest show: Failed if the ad could not be shown, otherwise Success.
     */
    private fun showOutcome(): AdResult {
        val message = showFailedMessage
        showFailedMessage = null
        return if (message == null) AdResult.Success else AdResult.Failed(message)
    }

    /**
     * The load time and showing flag of the cached ad, as one value for the load and full-screen
     * callbacks ([AdMobAppOpenLoadCallback], [BackgroundAppOpenLoadCallback],
     * [AdMobFullScreenCallback]).
     */
    var adState: AdMobAdState
        get() = AdMobAdState(loadTimeMillis, adShowing)
        set(value) {
            loadTimeMillis = value.loadTimeMillis
            adShowing = value.showing
        }

    fun canShowAppOpenAd(): Boolean = canShowAd()

    /** Clears the cached ad once it was dismissed or failed to show. */
    fun onAdClosed() = resetState()

    fun trackEvent(activity: Activity, eventType: AdAnalyticsEventManager.EventType) =
        logAnalyticsEvent(activity, eventType)

    /**
     * Shows the cached ad; [onDismissed] runs when it is closed or fails to show, or at once when
     * there is no ad (or, with [showCheckEnabled], when it may not be shown).
     */
    fun showAppOpenAd(activity: Activity, showCheckEnabled: Boolean = true, onDismissed: () -> Unit) {
        val ad = appOpenAd
        if (ad == null || (showCheckEnabled && !canShowAd())) {
            onDismissed()
            return
        }
        ad.fullScreenContentCallback = AdMobFullScreenCallback(onDismissed, activity)
        logAnalyticsEvent(activity, AdAnalyticsEventManager.EventType.AD_DISPLAYED)
        ad.show(activity)
    }

    /**
     * Check if loaded ad is expired (too old).
     */
    private fun isAdExpired(): Boolean {
        // Check if ad has been loaded at least once
        if (loadTimeMillis == 0L) {
            return true // Ad not loaded yet = expired by definition
        }
        val now = System.currentTimeMillis()
        val timeoutMillis = TimeUnit.HOURS.toMillis(CACHE_HOURS)
        // The comparison is strict, so an ad exactly 4 hours old is still valid.
        return (now - loadTimeMillis > timeoutMillis)
    }
}
