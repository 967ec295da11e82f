package com.talvafen.panther.sdk.feature.ads

import android.app.Activity
import android.content.Context
import com.talvafen.commons.api.pojo.response.timeline.InmobiAdsConfig
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.feature.ads.domain.AdPlaceholder
import com.talvafen.panther.sdk.feature.ads.domain.AdPlacement
import com.talvafen.panther.sdk.feature.ads.domain.AdResult
import com.talvafen.panther.sdk.feature.ads.domain.AdsConfig
import com.talvafen.panther.sdk.feature.ads.domain.AdsProvider
import com.talvafen.panther.sdk.feature.ads.domain.AppStartTrigger
import com.talvafen.panther.sdk.feature.ads.domain.NativeAdConfig
import com.talvafen.panther.sdk.feature.ads.provider.AppStartAdsProvider
import com.talvafen.panther.sdk.feature.ads.provider.NativeAdsProvider
import com.talvafen.panther.sdk.feature.ads.provider.PreRollAdsProvider
import com.talvafen.panther.sdk.feature.ads.provider.admob.AdMobAdsProvider
import com.talvafen.panther.sdk.feature.ads.provider.inmobi.InMobiAdsProvider
import com.talvafen.panther.sdk.feature.ads.provider.inmobi.InMobiNativeAdView
import com.talvafen.panther.sdk.feature.ads.provider.inmobi.InMobiRewardedAdsProvider
import com.talvafen.panther.sdk.feature.ads.provider.revive.ReviveAdsProvider
import com.talvafen.panther.sdk.feature.ads.repository.AdsConfigRepository
import com.inmobi.sdk.InMobiSdk
import kotlin.coroutines.resume
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * AdsManager - Generic Ads Management System
 * 
 * This is the single entry point for all ad operations in the app.
 * Supports multiple ad providers through a clean abstraction layer.
 * 
 * Features:
 * - App start ads with multiple providers (Revive, AdMob)
 * - Native ads for home screen
 * - Pre-roll ads for playback
 * - InMobi initialization and rewarded ads
 * - Ads-free premium feature (12-hour mode)
 */
object AdsManager {

    // Provider registry
    internal fun preRollProviderFor(provider: AdsProvider): PreRollAdsProvider? =
        when (provider) {
            AdsProvider.REVIVE -> ReviveAdsProvider
            AdsProvider.INMOBI -> InMobiAdsProvider
            else -> null
        }
    private fun nativeProviderFor(provider: AdsProvider): NativeAdsProvider? =
        when (provider) {
            AdsProvider.REVIVE -> ReviveAdsProvider
            AdsProvider.INMOBI -> InMobiAdsProvider
            else -> null
        }
    private fun appStartProviderFor(provider: AdsProvider): AppStartAdsProvider? =
        when (provider) {
            AdsProvider.REVIVE -> ReviveAdsProvider
            AdsProvider.ADMOB -> AdMobAdsProvider
            else -> null
        }


    @Volatile private var preRollJob: Job? = null
    @Volatile internal var preRollInProgress: Boolean = false

    // App start state: provider whose ad was preloaded successfully
    private var appStartProvider: AppStartAdsProvider? = null

    /**
     * Interface for pausing/resuming player during ad playback
     */
    interface PreRollPlayerController {
        fun pauseForAd()
        fun resumeAfterAd()
    }

    // ==================== INITIALIZATION ====================

    /**
     * Initialize ads manager
     */
    fun initialize() {
        Timber.d("[NEW_ARCH] Ads Manager initialized with independent architecture")
    }



    /**
     * Initialize InMobi SDK with configuration from backend
     * This method fetches InMobi configuration from backend API and initializes the SDK
     * @param context Application context
     * @param onComplete Callback to invoke when initialization completes (success or failure)
     */
    @OptIn(DelicateCoroutinesApi::class)
    fun initializeWithInMobi(context: Context, onComplete: () -> Unit) {
        GlobalScope.launch {
            try {
                val inmobiConfig = getInMobiConfigFromBackend(context)

                // The early returns still reach finally, so onComplete runs even when the config
                // or the account id is missing.
                if (inmobiConfig == null) {
                    Timber.w("[NEW_ARCH] Failed to get InMobi config from backend")
                    return@launch
                }

                val accountId = inmobiConfig.accountId
                if (accountId.isNullOrEmpty()) {
                    Timber.w("[NEW_ARCH] InMobi account ID not available from backend")
                    return@launch
                }

                Timber.d("[NEW_ARCH] Initializing InMobi with backend config")

                // This turns the InMobi callback into a suspend call; every path, whether error,
                // success or a thrown exception, resumes exactly once with a Boolean.
                val success = suspendCancellableCoroutine<Boolean> { continuation ->
                    try {
                        InMobiSdk.init(
                            context,
                            accountId,
                            null
                        ) { error ->
                            if (error == null) {
                                // Verbose SDK logging is turned on only in debug builds, and only
                                // after init has succeeded.
                                if (SkyBuildConfig.DEBUG) {
                                    InMobiSdk.setLogLevel(InMobiSdk.LogLevel.DEBUG)
                                }
                                continuation.resume(true)
                            } else {
                                Timber.e("[NEW_ARCH] InMobi initialization failed: $error")
                                continuation.resume(false)
                            }
                        }
                    } catch (e: Exception) {
                        Timber.e(e, "[NEW_ARCH] Error during InMobi.initialize()")
                        continuation.resume(false)
                    }
                }

                if (success) {
                    Timber.d("[NEW_ARCH] InMobi SDK initialized successfully")
                }

            } catch (e: Exception) {
                Timber.e(e, "[NEW_ARCH] Failed to initialize InMobi")
            } finally {
                // onComplete runs on every path, success or failure, so the caller is never left
                // waiting for it.
                onComplete()
            }
        }
    }

    // ==================== APP START ADS ====================

    /**
     * Initialize app start ads
     */
    suspend fun initializeAppStartAds(activity: Activity, onComplete: () -> Unit) {
        // Every return inside the try still goes through finally, so onComplete runs exactly once,
        // including when there is no config.
        try {
            // onComplete runs once in finally
            val (provider, primaryConfig) = getAppStartProviderAndConfig() ?: return

            // Try primary provider
            var result = provider.preloadAppStartAd(activity, primaryConfig)

            // If primary fails, try fallback
            val fallback = primaryConfig.fallbackProvider
            // The fallback is tried only after a Failed result; NotEligible or NotSupported from
            // the primary stops here.
            if (result is AdResult.Failed && fallback != null) {
                Timber.d("Primary provider failed, trying fallback: $fallback")
                val fallbackProvider = appStartProviderFor(fallback)
                if (fallbackProvider != null) {
                    // The fallback reuses the primary settings and changes only the provider.
                    val fallbackConfig = primaryConfig.copy(provider = fallback)
                    result = fallbackProvider.preloadAppStartAd(activity, fallbackConfig)
                    if (result is AdResult.Success) {
                        // appStartProvider remembers which provider actually preloaded an ad, so
                        // showAppStartAd and the background handlers use that one.
                        appStartProvider = fallbackProvider
                        Timber.d("Fallback provider succeeded")
                    }
                }
            } else if (result is AdResult.Success) {
                appStartProvider = provider
                Timber.d("Primary provider succeeded")
            }

            // Mark cold start load for AdMob
            if (appStartProvider is AdMobAdsProvider) {
                AdMobAdsProvider.markColdStartLoad()
            }

            Timber.d("App start ads initialization completed: $result")
        } catch (e: Exception) {
            Timber.e(e, "Failed to initialize app start ads")
        } finally {
            onComplete()
        }
    }

    /**
     * Show app start ad, preferring the provider that preloaded successfully over the configured one.
     */
    suspend fun showAppStartAd(
        activity: Activity,
        trigger: AppStartTrigger = AppStartTrigger.COLD_START
    ): AdResult {
        return try {
            // Returns NotEligible when there is no config, the user is not eligible, or no
            // provider handles the configured type.
            val (defaultProvider, config) = getAppStartProviderAndConfig() ?: return AdResult.NotEligible

            if (!isTriggerEligible(trigger, config)) {
                Timber.d("Should not show app start ad for trigger: $trigger")
                return AdResult.NotEligible
            }

            // A provider that preloaded successfully wins over the configured one; the configured
            // provider is used only when nothing has been preloaded.
            val provider = appStartProvider ?: defaultProvider

            val result = provider.showAppStartAd(activity, config)

            if (result is AdResult.Success) {
                // Tracking records config.provider, which can differ from the provider that
                // actually showed the ad after a fallback.
                trackAd(AdPlacement.APP_START, config.provider)
            }

            Timber.d("App start ad show result: $result")
            result
        } catch (e: Exception) {
            Timber.e(e, "Failed to show app start ad")
            AdResult.Failed(e.message ?: "Unknown error")
        }
    }

    /**
     * Should show ads for app start after returning from background
     */
    fun shouldShowAdsForAppStartBackground(): Boolean {
        return AdsConfigRepository.shouldShowAdsForBackground()
    }

    /**
     * Get provider and config for app start
     */
    private suspend fun getAppStartProviderAndConfig(): Pair<AppStartAdsProvider, AdsConfig>? {
        val config = AdsConfigRepository.getAppStartConfig() ?: run {
            Timber.d("No app start config available")
            return null
        }

        // Eligibility is checked before the provider is looked up, so a user who is not eligible
        // never gets a provider.
        if (!AdsConfigRepository.isUserEligible(config)) {
            Timber.d("User not eligible for app start ads")
            return null
        }

        val provider = appStartProviderFor(config.provider) ?: run {
            Timber.w("No provider found for ${config.provider}")
            return null
        }

        return provider to config
    }

    /**
     * Show AdMob ad specifically at app launch with proper tracking
     * This method validates eligibility and that the configured app start provider is AdMob, and handles tracking
     * @param activity The activity context for showing the ad
     * @return AdResult indicating success or failure
     */
    suspend fun showAdMobAppStartAd(activity: Activity): AdResult {
        return showAppStartAdWithValidation(
            activity = activity,
            trigger = AppStartTrigger.COLD_START,
            provider = AdsProvider.ADMOB,
            placementId = "app_start_admob"
        )
    }

    /**
     * Show app start ad with validation and tracking
     * This method validates eligibility, loads the app start config, and handles tracking
     * @param activity The activity context for showing the ad
     * @param trigger The trigger type for the app start ad
     * @param provider The provider the app start config must use
     * @param placementId The placement ID for tracking
     * @return AdResult indicating success or failure
     */
    internal suspend fun showAppStartAdWithValidation(
        activity: Activity,
        trigger: AppStartTrigger,
        provider: AdsProvider,
        placementId: String
    ): AdResult {
        return try {
            // Get the app start config
            val config = AdsConfigRepository.getAppStartConfig()
            if (config == null) {
                Timber.d("[NEW_ARCH] No app start config for $placementId placement")
                return AdResult.NotEligible
            }

            // Validate the required provider
            if (config.provider != provider) {
                Timber.d("[NEW_ARCH] Provider is not $provider: ${config.provider}")
                return AdResult.NotEligible
            }

            // Check eligibility based on placement type
            val canShow = isEligibleForPlacement(placementId, activity, config, trigger)

            // Track ad eligibility
            trackAppStartEligibility(placementId, canShow, config)

            Timber.d("[NEW_ARCH] Can show $placementId ad: $canShow")

            return if (canShow) {
                showAppStartAd(activity = activity, trigger = trigger)
            } else {
                AdResult.NotEligible
            }
        } catch (e: Exception) {
            Timber.e(e, "[NEW_ARCH] Failed to show $placementId ad")
            AdResult.Failed(e.message ?: "Show failed")
        }
    }

    /**
     * Check if an app start ad can be shown based on trigger
     */
    private fun isTriggerEligible(trigger: AppStartTrigger, config: AdsConfig): Boolean {
        return when (trigger) {
            AppStartTrigger.COLD_START -> AdsConfigRepository.shouldShowAdForColdStart(config)
            AppStartTrigger.BACKGROUND_RETURN -> shouldShowAdsForAppStartBackground()
        }
    }

    /**
     * Check if ad can be shown for placement
     */
    private fun isEligibleForPlacement(placementId: String, activity: Activity, config: AdsConfig, trigger: AppStartTrigger): Boolean {
        return try {
            // Check ads-free status first
            if (isAdsFreeActive()) {
                Timber.d("[NEW_ARCH] App start ad skipped - Ads-free period is active for placement: $placementId")
                return false
            }
            if (!AdsConfigRepository.isUserEligible(config)) {
                Timber.d("[NEW_ARCH] User not eligible for placement: $placementId")
                return false
            }
            // Check if the trigger is eligible for this configuration
            if (!isTriggerEligible(trigger, config)) {
                Timber.d("[NEW_ARCH] Trigger not eligible for placement: $placementId, trigger: $trigger")
                return false
            }
            Timber.d("[NEW_ARCH] Ad eligible for placement: $placementId")
            true
        } catch (e: Exception) {
            Timber.e(e, "[NEW_ARCH] Error checking ad eligibility for placement: $placementId")
            false
        }
    }

    /**
     * Log app start ad eligibility; impressions are tracked by showAppStartAd on success
     */
    private fun trackAppStartEligibility(placementId: String, canShow: Boolean, config: AdsConfig) {
        try {
            Timber.d("[NEW_ARCH] Tracked ad for placement: $placementId, eligible: $canShow, provider: ${config.provider}")
        } catch (e: Exception) {
            Timber.w(e, "[NEW_ARCH] Failed to track ad for placement: $placementId")
        }
    }


    /**
     * Notify ads manager that app is backgrounded
     */
    fun onAppBackgrounded() {
        AdsConfigRepository.saveBackgroundTime()
        // Only AdMob needs to hear about backgrounding; the background time is saved for every
        // provider.
        if (appStartProvider is AdMobAdsProvider) {
            AdMobAdsProvider.onAppBackgrounded()
        }
    }

    /**
     * Notify ads manager that app is foregrounded
     */
    @OptIn(DelicateCoroutinesApi::class)
    fun onAppForegrounded(activity: Activity) {
        // Check if we should show ads after returning from background
        if (shouldShowAdsForAppStartBackground() && !isAdsFreeActive()) {
            GlobalScope.launch {
                // AdMob: show the cached ad without reloading
                if (appStartProvider is AdMobAdsProvider) {
                    showAppStartAd(activity, AppStartTrigger.BACKGROUND_RETURN)
                } else {
                    // getAppStartProviderAndConfig returns the configured provider, not the
                    // fallback that may have succeeded at startup.
                    val (provider, config) = getAppStartProviderAndConfig() ?: return@launch
                    provider.preloadAppStartAd(activity, config)
                    showAppStartAd(activity, AppStartTrigger.BACKGROUND_RETURN)
                }
            }
        }
    }

    // ==================== NATIVE ADS ====================

    /**
     * Load native ad using clean home screen config
     */
    suspend fun loadNativeAd(
        activity: Activity,
        config: NativeAdConfig,
        adView: InMobiNativeAdView
    ): AdResult {
        return try {
            if (isAdsFreeActive()) {
                Timber.d("[PLACEMENT_NATIVE] Native ad skipped - Ads-free period is active")
                return AdResult.NotEligible
            }

            // Get ALL providers for this placement (fallback chain)
            val providers = AdsConfigRepository.getNativeAdProviderPlacements(config.placementId)
            
            if (providers.isEmpty()) {
                Timber.d("[PLACEMENT_NATIVE] No native ad providers configured for ${config.placementId}")
                return AdResult.NotEligible
            }
            
            Timber.d("[PLACEMENT_NATIVE] Native ad fallback chain for ${config.placementId}: ${providers.map { it.provider }}")
            
            var lastResult: AdResult = AdResult.NotEligible
            
            // Try each provider in order (fallback chain)
            for ((index, providerConfig) in providers.withIndex()) {
                // Providers with no native implementation are skipped, so lastResult keeps the
                // result of the last provider that was actually tried.
                val provider = nativeProviderFor(providerConfig.provider)
                if (provider == null) {
                    Timber.w("[PLACEMENT_NATIVE] No provider implementation for: ${providerConfig.provider}, skipping")
                    continue
                }
                
                Timber.d("[PLACEMENT_NATIVE] Trying provider ${index + 1}/${providers.size}: ${providerConfig.provider}")
                
                // The view goes to the provider inside settings under the key adView, on a copy,
                // so the stored config stays unchanged.
                val providerConfigWithAdView = withAdView(providerConfig, adView)

                val result = provider.loadNativeAd(activity, providerConfigWithAdView)
                
                lastResult = result
                
                when (result) {
                    is AdResult.Success -> {
                        Timber.d("[PLACEMENT_NATIVE] ✅ Native ad SUCCESS with ${providerConfig.provider}")
                        trackAd(AdPlacement.HOME_NATIVE, providerConfig.provider)
                        return result
                    }
                    is AdResult.NotEligible -> {
                        Timber.d("[PLACEMENT_NATIVE] ⏭️ Native ad NotEligible with ${providerConfig.provider}, trying next")
                        continue
                    }
                    is AdResult.Failed -> {
                        Timber.d("[PLACEMENT_NATIVE] ❌ Native ad Failed with ${providerConfig.provider}: $result, trying next")
                        continue
                    }
                    is AdResult.NotSupported -> {
                        Timber.d("[PLACEMENT_NATIVE] ⏭️ Native ad NotSupported with ${providerConfig.provider}, trying next")
                        continue
                    }
                }
            }
            
            Timber.w("[PLACEMENT_NATIVE] No native ads loaded from fallback chain for ${config.placementId}")
            // When every provider was skipped, this is still NotEligible; otherwise it is the
            // result of the last provider tried.
            lastResult
        } catch (e: Exception) {
            Timber.e(e, "[PLACEMENT_NATIVE] Failed to load native ad")
            AdResult.Failed(e.message ?: "Load failed")
        }
    }

    /**
     * Check if native ads should be shown for placement
     */
    fun shouldShowNativeAds(placementId: String, activity: Activity, config: NativeAdConfig): Boolean {
        return try {
            // A bare config built from the provider alone is used just for the user eligibility
            // check.
            val adsConfig = AdsConfig(provider = config.provider)
            val canShow = if (!AdsConfigRepository.isUserEligible(adsConfig)) {
                Timber.d("[NEW_ARCH] User not eligible for native ads: $placementId")
                false
            } else {
                Timber.d("[NEW_ARCH] Native ads eligible for placement: $placementId")
                true
            }
            
            canShow
        } catch (e: Exception) {
            Timber.e(e, "[NEW_ARCH] Error checking native ad eligibility: $placementId")
            false
        }
    }

    /**
     * Track native ad impression
     */
    fun trackNativeAdShown(placementId: String, provider: AdsProvider) {
        try {
            trackAd(AdPlacement.HOME_NATIVE, provider)
            Timber.d("[NEW_ARCH] Tracked native ad shown: $placementId, provider: $provider")
        } catch (e: Exception) {
            Timber.w(e, "[NEW_ARCH] Failed to track native ad: $placementId")
        }
    }

    /**
     * Create native ad placeholder for UI
     */
    fun createNativeAdPlaceholder(placementId: String, provider: AdsProvider, adProviderId: String): AdPlaceholder {
        return AdPlaceholder(placementId, provider, adProviderId)
    }

    /**
     * Generate a list with native ad placeholders inserted
     * @param list The original list of content items
     * @param adPlaceholderCreator Function to create ad placeholder of type T
     * @param page Current page number (1-based)
     * @param pageSize Number of items per page
     * @param homeScreenId Home screen ID
     * @return List with ad placeholders inserted
     */
    suspend fun <T> generateListWithNativeAds(
        list: ArrayList<T>,
        adPlaceholderCreator: (provider: String, placementId: String, adProviderId: String) -> T,
        page: Int = 1,
        pageSize: Int = 20,
        homeScreenId: Int = 0,
        context: Context
    ): ArrayList<T> {
        return try {
            // Get the clean home screen ad config
            val homeScreenConfig = AdsConfigRepository.getNativeAdConfig(homeScreenId, context)
            if (homeScreenConfig == null) {
                Timber.d("[NEW_ARCH] No native ad config for home screen: $homeScreenId")
                // A copy is returned even when there is no config, so the result is never the same
                // list object the caller passed in.
                return ArrayList(list)
            }

            insertAdsIntoList(
                originalList = list,
                adPlaceholderCreator = adPlaceholderCreator,
                config = homeScreenConfig,
                page = page,
                pageSize = pageSize,
                homeScreenId = homeScreenId
            )
        } catch (e: Exception) {
            Timber.e(e, "[NEW_ARCH] Failed to generate list with native ads")
            // On any error the content comes back without ads rather than failing.
            ArrayList(list)
        }
    }

    // ==================== PRE-ROLL ADS ====================

    /**
     * Check if pre-roll ad should be shown
     * Checks: Android Auto, Ads-Free, global enabled flag, config, then interval
     */
    fun shouldShowPreRollAd(context: Context): Boolean {
        // Increment pre-roll play count for interval-based display FIRST (before checking conditions)
        // This ensures the counter tracks all plays, not just when ads are shown
        AdsConfigRepository.incrementPreRollPlayCount()

        // Check if Android Auto is available first
        if (BALPlayer.isAndroidAutoAvailable()) {
            Timber.d("[NEW_ARCH] Pre-roll skipped - Android Auto is active")
            return false
        }

        // Check ads-free status
        if (isAdsFreeActive()) {
            Timber.d("[NEW_ARCH] Pre-roll skipped - Ads-free period is active")
            return false
        }

        // Check global enabled status from backend config
        if (!AdsConfigRepository.isAdsEnabledGlobally()) {
            Timber.d("[NEW_ARCH] Pre-roll skipped - Ads disabled in backend config")
            return false
        }

        // Get and check config
        val config = runBlocking { AdsConfigRepository.getPreRollConfig(context) }
        // Check if config exists (means enabled + configured)
        if (config == null) {
            Timber.d("[NEW_ARCH] Pre-roll skipped - No config available")
            return false
        }

        // Check interval-based display (every N plays)
        if (!AdsConfigRepository.shouldShowPreRollBasedOnInterval()) {
            Timber.d("[NEW_ARCH] Pre-roll skipped - Interval threshold not reached")
            return false
        }

        Timber.d("[NEW_ARCH] Pre-roll eligible - Config: ${config.provider}")
        return true
    }

    /**
     * Show pre-roll ad on the main thread and report whether it succeeded
     */
    suspend fun showPreRollAd(
        activity: Activity,
        onAdComplete: (success: Boolean) -> Unit
    ) {
        withContext(Dispatchers.Main) {
            // onAdComplete is called exactly once, with false when there is no config or provider.
            val (provider, config) = getPreRollProviderAndConfig(activity) ?: run {
                onAdComplete(false)
                return@withContext
            }
            val result = provider.showPreRollAd(activity, config)
            // Only Success counts as complete; NotEligible, Failed and NotSupported all report
            // false.
            onAdComplete(result is AdResult.Success)
        }
    }

    fun showPreRollAdAsync(
        activity: Activity,
        playerController: PreRollPlayerController
    ) {

        // A second request is dropped while the earlier job is still active, so the player is
        // paused for at most one ad at a time.
        if (preRollJob?.isActive == true) {
            Timber.d("[ASYNC_PREROLL] Ad already loading, skipping duplicate request")
            return
        }

        // Start ad loading in background
        preRollJob = GlobalScope.launch {
            preRollInProgress = true
            try {
                // When there is no config or provider, the job ends without pausing the player,
                // and finally still clears preRollInProgress.
                getPreRollProviderAndConfig(activity) ?: return@launch
                // Pausing, showing and resuming all run on the main thread, and resumeAfterAd sits
                // in finally so playback comes back even when the ad throws or the job is
                // cancelled. The providers are tried in the setup's order until one shows its ad.
                withContext(Dispatchers.Main) {
                    playerController.pauseForAd()
                    try {
                        showPreRollFallbackChain(activity) {}
                    } finally {
                        playerController.resumeAfterAd()
                    }
                }
            } catch (e: Exception) {
                Timber.e(e, "[ASYNC_PREROLL] Failed to show pre-roll ad")
            } finally {
                // Cleared in finally so the flag cannot stay true after a failure or a
                // cancellation.
                preRollInProgress = false
            }
        }
    }

    // ==================== HELPER METHODS ====================

    /**
     * Check if ads-free mode is currently active
     */
    fun isAdsFreeActive(): Boolean {
        return try {
            val adsFreeDate = BALSharedPreferencesManager.getInstance().sp.getLong("adsFreeDate", 0L)
            // The stored value is an expiry time in milliseconds; when the key is missing it reads
            // as 0, so ads-free is inactive. A read error also counts as inactive, so ads stay on.
            val isActive = System.currentTimeMillis() < adsFreeDate
            if (isActive) {
                Timber.d("[NEW_ARCH] Ads-free period is active (expires: $adsFreeDate)")
            }
            isActive
        } catch (e: Exception) {
            Timber.e(e, "[NEW_ARCH] Failed to check ads-free status")
            false
        }
    }

    // ==================== INTERNAL HELPERS ====================

    private fun withAdView(config: AdsConfig, adView: InMobiNativeAdView): AdsConfig {
        // The settings are copied before the view is added, so the caller's map is never changed.
        val merged = (config.settings ?: emptyMap()).toMutableMap()
        merged["adView"] = adView
        return config.copy(settings = merged)
    }

    private fun <T> insertAdsIntoList(
        originalList: ArrayList<T>,
        adPlaceholderCreator: (provider: String, placementId: String, adProviderId: String) -> T,
        config: NativeAdConfig,
        page: Int,
        pageSize: Int,
        homeScreenId: Int
    ): ArrayList<T> {
        val result = ArrayList<T>()
        var adIndex = 0
        val showEvery = config.showEvery
        // A leading placeholder is added only on the first page when fromFirst is set, and adIndex
        // moves on so later placement ids do not reuse the suffix 0.
        if (page == 1 && config.fromFirst) {
            val placementId = "home_screen_${homeScreenId}_0"
            adPlaceholderCreator(config.provider.toString(), placementId, config.adProviderId)?.let { result.add(it) }
            adIndex++
        }
        originalList.forEachIndexed { index, item ->
            val placementId = "home_screen_${homeScreenId}_${adIndex}"
            result.add(item)
            // The position counts across pages, so with pageSize 20 and showEvery 5 the item at
            // index 4 of page 2 has position 24, and a placeholder follows it because 25 is a
            // multiple of 5; the spacing stays even from page to page.
            val globalIndex = (page - 1) * pageSize + index
            if ((globalIndex + 1) % showEvery == 0) {
                adPlaceholderCreator(config.provider.toString(), placementId, config.adProviderId)?.let { result.add(it) }
                adIndex++
            }
        }
        Timber.d("[NEW_ARCH] Generated list with ${result.size} items (${originalList.size} content + $adIndex ads)")
        return result
    }

    private suspend fun getPreRollProviderAndConfig(activity: Activity): Pair<PreRollAdsProvider, AdsConfig>? {
        val config = AdsConfigRepository.getPreRollConfig(activity) ?: run {
            Timber.d("[NEW_ARCH] No pre-roll config available")
            return null
        }
        val provider = preRollProviderFor(config.provider) ?: run {
            Timber.w("[NEW_ARCH] No pre-roll provider for: ${config.provider}")
            return null
        }
        return provider to config
    }



    /**
     * Tracking failures are only logged, so they never change the outcome of a show or a load.
     */
    private fun trackAd(placement: AdPlacement, provider: AdsProvider) {
        try {
            AdsConfigRepository.trackAdShown(placement, provider)
        } catch (e: Exception) {
            Timber.w(e, "[NEW_ARCH] Failed to track ad: $placement")
        }
    }

    /**
     * Load rewarded ad (similar to loadNativeAd)
     */
    suspend fun loadRewardedAd(activity: Activity): AdResult {
        return try {
            // Check if we have a rewarded placement ID configured
            val rewardedPlacementId = InMobiAdsProvider.getRewardedPlacementId()
            if (rewardedPlacementId == null) {
                Timber.d("[NEW_ARCH] No rewarded placement ID configured")
                return AdResult.NotEligible
            }

            // Create rewarded ad config similar to native ad config
            val rewardedConfig = AdsConfig(
                provider = AdsProvider.INMOBI,
                settings = mapOf("rewardedPlacementId" to rewardedPlacementId)
            )

            // Load the rewarded ad
            val result = InMobiRewardedAdsProvider.loadRewardedAd(activity, rewardedConfig)
            Timber.d("[NEW_ARCH] Rewarded ad load result: $result")
            result
        } catch (e: Exception) {
            Timber.e(e, "[NEW_ARCH] Failed to load rewarded ad")
            AdResult.Failed(e.message ?: "Load failed")
        }
    }

    /**
     * Show rewarded ad (similar to loadNativeAd)
     */
    suspend fun showRewardedAd(
        activity: Activity,
        onAdShown: (() -> Unit)? = null,
        onAdDismissed: (() -> Unit)? = null,
        onReward: (() -> Unit)? = null
    ): AdResult {
        return try {
            // Check if rewarded ad is ready, if not try to load first
            if (!InMobiRewardedAdsProvider.isRewardedAdReady()) {
                Timber.w("[NEW_ARCH] Rewarded ad not ready, attempting to load")
                val loadResult = loadRewardedAd(activity)
                if (loadResult !is AdResult.Success) {
                    return loadResult
                }
            }

            // Get the rewarded placement ID
            val rewardedPlacementId = InMobiAdsProvider.getRewardedPlacementId() 
                ?: run {
                    Timber.e("[NEW_ARCH] No rewarded placement ID configured")
                    return AdResult.NotEligible
                }

            val rewardedConfig = AdsConfig(
                provider = AdsProvider.INMOBI,
                settings = mapOf("rewardedPlacementId" to rewardedPlacementId)
            )

            // Show the rewarded ad; the reward also starts the ads-free period
            val result = InMobiRewardedAdsProvider.showRewardedAd(
                activity = activity,
                config = rewardedConfig,
                onAdShown = onAdShown,
                onAdDismissed = onAdDismissed,
                onReward = onReward?.let { reward ->
                    {
                        saveAdsFreePeriod()
                        reward()
                    }
                }
            )

            Timber.d("[NEW_ARCH] Rewarded ad show result: $result")
            result
        } catch (e: Exception) {
            Timber.e(e, "[NEW_ARCH] Failed to show rewarded ad")
            AdResult.Failed(e.message ?: "Show failed")
        }
    }

    /**
     * Check if rewarded ad is ready
     */
    fun isRewardedAdReady(): Boolean {
        return InMobiRewardedAdsProvider.isRewardedAdReady()
    }

    private fun saveAdsFreePeriod() {
        try {
            // 12 × 60 × 60 × 1000 = 43,200,000 ms; the multiplication stays within Int range
            // before it is stored as Long.
            val twelveHoursInMillis: Long = 12 * 60 * 60 * 1000
            val adsFreeDate = System.currentTimeMillis() + twelveHoursInMillis

            // This writes the same key that isAdsFreeActive reads, so ads stop until this time.
            BALSharedPreferencesManager.applyLong("adsFreeDate", adsFreeDate)

            Timber.d("[NEW_ARCH] Ads-free period saved for 12 hours")
        } catch (e: Exception) {
            Timber.e(e, "[NEW_ARCH] Failed to save ads-free date")
        }
    }

    private suspend fun getInMobiConfigFromBackend(context: Context): InmobiAdsConfig? {
        return try {
            // The backend lookup runs on the IO dispatcher; any exception becomes null, which the
            // caller treats as missing config.
            withContext(Dispatchers.IO) {
                AdsConfigRepository.getInMobiConfigFromBackend(context)
            }
        } catch (e: Exception) {
            Timber.w(e, "[NEW_ARCH] Failed to get InMobi config from backend")
            null
        }
    }
}
