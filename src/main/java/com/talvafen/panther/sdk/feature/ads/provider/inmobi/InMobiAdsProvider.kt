/*
 * Loads, caches and shows InMobi ads for native and pre-roll slots behind the NativeAdsProvider
 * and PreRollAdsProvider interfaces. initialize() must run first: it reads the InMobi settings
 * from the local database into config and starts the SDK once, setting sdkInitialized, which
 * loadNativeAd and the readiness checks test. Native loads go through an InMobiNativeAdView passed
 * in the AdsConfig settings and keep the returned ad in adCache under the caller's placement ID,
 * where showNativeAd, the readiness checks and the destroy methods find it. Pre-roll builds its
 * own view, loads one ad, holds it in preRollNativeAd and preRollAdId, and shows it in an
 * InMobiPreRollDialog, destroying it when the dialog reports the end. All state lives in this
 * singleton object and is shared by every caller.
 */
package com.talvafen.panther.sdk.feature.ads.provider.inmobi

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.talvafen.commons.api.pojo.response.timeline.InmobiAdsConfig
import com.talvafen.commons.db.PantherDb
import com.talvafen.panther.sdk.feature.ads.domain.AdResult
import com.talvafen.panther.sdk.feature.ads.domain.AdsConfig
import com.talvafen.panther.sdk.feature.ads.preroll.BasePreRollDialog
import com.talvafen.panther.sdk.feature.ads.preroll.InMobiPreRollDialog
import com.talvafen.panther.sdk.feature.ads.provider.NativeAdsProvider
import com.talvafen.panther.sdk.feature.ads.provider.PreRollAdsProvider
import com.inmobi.ads.InMobiNative
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * InMobi implementation of the native and pre-roll ads providers
 *
 * Handles:
 * - Native ad loading and display (uses InMobiNativeAdView)
 * - Pre-roll ad loading and display (uses InMobiPreRollDialog)
 * - Ad caching for reuse
 */
object InMobiAdsProvider : NativeAdsProvider, PreRollAdsProvider {

    /**
     * Set only after the SDK init callback reports no error; once true, initialize() returns
     * Success at once without reading the database again, so later config changes are not picked
     * up.
     */
    private var sdkInitialized = false

    // Backend configuration (populated during initialize())
    var config: InmobiAdsConfig? = null
        /**
         * Callers can read config but only initialize() replaces it; it stays null before
         * initialize() runs and can still be null afterwards if the database holds no InMobi
         * entry, so readers use safe calls.
         */
        private set

    // Native ad caching
    // Store loaded ads by placement ID for reuse
    private val adCache = mutableMapOf<String, InMobiNative>()

    // Pre-roll specific ad caching
    private var preRollNativeAd: InMobiNative? = null
    /**
     * preRollAdId tags which load owns preRollNativeAd; the dialog callbacks compare it with their
     * own adId before clearing, so a callback from an older dialog leaves a newer ad's fields
     * alone.
     */
    private var preRollAdId: String? = null

    // Debug flag
    private const val DEBUG_MODE = false

    // Default InMobi configuration
    private val DEFAULT_CONFIG = InmobiAdsConfig(
        accountId = "YOUR_INMOBI_ACCOUNT_ID",
        enabled = true,
        nativePlacementId = 10000488676L,
        rewardedPlacementId = 10000488677L,
        bannerPlacementId = null
    )

    /**
     * Read the InMobi configuration stored in the local database
     *
     * Returns null if it is missing or cannot be read.
     */
    private suspend fun getInMobiConfigFromBackend(context: Context): InmobiAdsConfig? {
        // Any exception from the lookup ends as null, and initialize() treats a null config the
        // same as disabled ads.
        return try {
            // The database read runs on the IO dispatcher so the calling thread is not blocked.
            withContext(Dispatchers.IO) {
                val database = PantherDb.getDatabase(context)
                val config = database.configDao.get()
                // Walks config, android, inmobiConfig and inmobiAds with safe calls, so a missing
                // link at any level yields null rather than an exception.
                config?.android?.inmobiConfig?.inmobiAds
            }
        } catch (e: Exception) {
            Timber.w(e, "[INMOBI_PROVIDER] Failed to get InMobi config from backend")
            null
        }
    }

    /**
     * Clear all cached native ads
     */
    fun clearCache() {
        try {
            // Destroys every cached ad before clearing the map; if one destroy throws, the catch
            // skips clear() and the entries stay in adCache.
            adCache.values.forEach { nativeAd ->
                nativeAd.destroy()
            }
            adCache.clear()
            Timber.d("[INMOBI_PROVIDER] Cache cleared, all ads destroyed")
        } catch (e: Exception) {
            Timber.e(e, "[INMOBI_PROVIDER] Failed to clear cache")
        }
    }

    /**
     * Destroy a specific cached ad
     */
    fun destroyNativeAd(placementId: String) {
        // Only the entry for this key is destroyed and removed; a second call for the same key
        // finds nothing and just logs.
        try {
            val nativeAd = adCache[placementId]
            if (nativeAd != null) {
                nativeAd.destroy()
                adCache.remove(placementId)
                Timber.d("[INMOBI_PROVIDER] Destroyed native ad: $placementId")
            } else {
                Timber.d("[INMOBI_PROVIDER] No ad to destroy for: $placementId")
            }
        } catch (e: Exception) {
            Timber.e(e, "[INMOBI_PROVIDER] Failed to destroy native ad")
        }
    }

    /**
     * Get a cached native ad if available
     */
    fun getCachedAd(placementId: String): InMobiNative? {
        // Returns the stored ad whether or not it is ready; isNativeAdReady(placementId) checks
        // readiness.
        return adCache[placementId]
    }

    /**
     * Get native placement ID from cached config (synchronous)
     */
    fun getPreRollPlacementId(): Long? {
        // Returns the native placement ID, which showPreRollAd uses as its pre-roll placement;
        // null until initialize() has stored a config that has one.
        return config?.nativePlacementId
    }

    /**
     * Get rewarded placement ID from cached config (synchronous)
     */
    fun getRewardedPlacementId(): Long? {
        // Null until initialize() stores a config containing a rewarded placement.
        return config?.rewardedPlacementId
    }

    // ========================================
    // Core AdsProvider Methods
    // ========================================

    suspend fun initialize(context: Context): AdResult {
        // Only a successful init sets the flag, so after a failed init the next call reads the
        // database again and retries.
        if (sdkInitialized) {
            Timber.d("[INMOBI_PROVIDER] Already initialized")
            return AdResult.Success
        }

        return try {
            // Fetch backend configuration
            config = getInMobiConfigFromBackend(context)
            Timber.d("[INMOBI_PROVIDER] ☁️ Using backend configuration")

            // Validate configuration
            if (config?.enabled != true) {
                // The check is != true, so both a null config and enabled=false land here and
                // return NotEligible rather than Failed; config has already been stored either
                // way.
                Timber.d("[INMOBI_PROVIDER] InMobi ads disabled in backend config")
                return AdResult.NotEligible
            }

            val accountId = config?.accountId
            // isNullOrEmpty rejects both null and an empty string, so neither reaches
            // InMobiSdk.init.
            if (accountId.isNullOrEmpty()) {
                Timber.w("[INMOBI_PROVIDER] No InMobi account ID in backend config")
                return AdResult.Failed("Missing account ID")
            }

            Timber.d("[INMOBI_PROVIDER] Initializing SDK with account ID: $accountId")

            // Configure GDPR consent
            val consent = JSONObject().apply {
                // The consent object gets the SDK's consent-available key and a "gdpr" field; a
                // JSONException is only logged, and init goes on with whatever keys were put
                // before it.
                try {
                    put(InMobiSdk.IM_GDPR_CONSENT_AVAILABLE, true)
                    put("gdpr", "0")
                } catch (e: JSONException) {
                    Timber.w(e, "[INMOBI_PROVIDER] Failed to create consent object")
                }
            }

            // Set age restriction (false = not age-restricted)
            InMobiSdk.setIsAgeRestricted(false)

            // Suspend coroutine until initialization completes
            suspendCancellableCoroutine { continuation ->
                InMobiSdk.init(context, accountId, consent, object : SdkInitializationListener {
                    // The SDK calls this listener when init finishes; the coroutine stays
                    // suspended until then, and the resumed AdResult becomes the return value of
                    // initialize().
                    override fun onInitializationComplete(error: Error?) {
                        if (error == null) {
                            Timber.d("[INMOBI_PROVIDER] SDK initialized successfully")
                            // The flag is set before resume, so code running right after
                            // initialize() returns already sees the SDK as ready.
                            sdkInitialized = true
                            continuation.resume(AdResult.Success)
                        } else {
                            Timber.e("[INMOBI_PROVIDER] SDK initialization failed: ${error.message}")
                            // A null error message falls back to a fixed string, so Failed always
                            // carries text.
                            continuation.resume(AdResult.Failed(error.message ?: "Initialization failed"))
                        }
                    }
                })
            }
        } catch (e: Exception) {
            // Covers exceptions thrown before or during init, including cancellation of the
            // suspended wait, since CancellationException is an Exception; all become Failed
            // instead of being rethrown.
            Timber.e(e, "[INMOBI_PROVIDER] Exception during initialization")
            AdResult.Failed(e.message ?: "Initialization exception")
        }
    }

    /**
     * Reflects only a completed, error-free SDK init; it says nothing about config or cached ads.
     */
    fun isInitialized(): Boolean {
        return sdkInitialized
    }

    // ========================================
    // NativeAdsProvider Implementation
    // ========================================

    override fun isNativeAdReady(): Boolean {
        // True if the SDK is initialized and any cached ad is ready
        return sdkInitialized && adCache.values.any { it.isReady }
    }

    /**
     * Whether the cached ad for the given placement is ready
     */
    fun isNativeAdReady(placementId: String): Boolean {
        // False both when nothing is cached for the key and when the cached ad is not ready, since
        // null == true is false.
        return adCache[placementId]?.isReady == true
    }

    /**
     * Needs a completed initialize(), a non-empty config.placementId, a native placement ID in the
     * stored config and an InMobiNativeAdView under settings["adView"]; each missing piece returns
     * Failed before any load starts. The config parameter shadows the object's property, which is
     * why the stored one is read as this.config.
     */
    override suspend fun loadNativeAd(activity: Activity, config: AdsConfig): AdResult {
        return try {
            if (!sdkInitialized) {
                Timber.w("[INMOBI_PROVIDER] SDK not initialized")
                return AdResult.Failed("SDK not initialized")
            }

            val placementId = config.placementId
            if (placementId.isNullOrEmpty()) {
                Timber.e("[INMOBI_PROVIDER] No placement ID provided")
                return AdResult.Failed("Missing placement ID")
            }

            // Use cached config to get native placement ID
            val nativePlacementId = this.config?.nativePlacementId
            // The caller's placementId is only the cache key and adId; the ID sent to InMobi is
            // the backend native placement. With a stored ID of 123 and a caller key "feed_3", the
            // ad loads from "123" and is cached under "feed_3".
            if (nativePlacementId == null) {
                Timber.e("[INMOBI_PROVIDER] No native placement ID in backend config")
                return AdResult.Failed("Missing native placement ID")
            }

            Timber.d("[INMOBI_PROVIDER] Loading native ad for placement: $placementId")

            // Get the InMobiNativeAdView from settings if provided
            val adView = config.settings["adView"] as? InMobiNativeAdView
            // The safe cast turns a missing key or a value of another type into null, and both are
            // reported as a missing ad view.
            if (adView == null) {
                Timber.e("[INMOBI_PROVIDER] No ad view provided in config")
                return AdResult.Failed("Missing ad view")
            }

            // Load through the ad view
            // Cache the loaded ad for reuse
            suspendCancellableCoroutine { continuation ->
                adView.loadAdViaProvider(
                    placementIdString = nativePlacementId.toString(),
                    adId = placementId,
                    onLoadListener = { nativeAd, result ->
                        if (result is AdResult.Success) {
                            // Cache the ad for reuse
                            adCache[placementId] = nativeAd
                            // Only successful loads are cached; a new load under the same key
                            // overwrites the previous map entry.
                            Timber.d("[INMOBI_PROVIDER] Ad cached successfully: $placementId")
                        }
                        continuation.resume(result)
                    }
                )
            }

        } catch (e: Exception) {
            // Exceptions from the checks or the load call, and cancellation of the suspended wait,
            // come back as Failed.
            Timber.e(e, "[INMOBI_PROVIDER] Exception loading native ad")
            AdResult.Failed(e.message ?: "Load exception")
        }
    }

    /**
     * Nothing is rendered here; it returns Success whenever adCache holds an entry for the
     * placement, whether or not that ad is still ready.
     */
    override suspend fun showNativeAd(activity: Activity, config: AdsConfig): AdResult {
        // InMobi native ads are displayed via InMobiNativeAdView;
        // this only reports whether an ad was loaded for the placement
        val placementId = config.placementId ?: return AdResult.Failed("Missing placement ID")

        return if (adCache.containsKey(placementId)) {
            Timber.d("[INMOBI_PROVIDER] Ad already displayed for: $placementId")
            AdResult.Success
        } else {
            AdResult.Failed("Ad not loaded")
        }
    }

    // ========================================
    // PreRollAdsProvider Implementation
    // ========================================

    override fun isPreRollAdReady(): Boolean {
        // Ready when the SDK is initialized and the backend config has a placement ID
        return sdkInitialized && config?.nativePlacementId != null
    }

    /**
     * No ad is fetched here; the load happens inside showPreRollAd, so Success only means the SDK
     * is set up and a placement ID exists.
     */
    override suspend fun preloadPreRollAd(activity: Activity, config: AdsConfig): AdResult {
        // Only checks whether a pre-roll placement is ready
        return if (isPreRollAdReady()) {
            AdResult.Success
        } else {
            AdResult.NotEligible
        }
    }

    /**
     * Runs on the main dispatcher because it creates a view and shows a DialogFragment. It checks
     * the activity type and placement, loads one ad into a fresh InMobiNativeAdView, then shows
     * the dialog and suspends until the dialog reports completion or failure.
     */
    override suspend fun showPreRollAd(activity: Activity, config: AdsConfig): AdResult {
        return withContext(Dispatchers.Main) {
            try {
                // supportFragmentManager exists only on FragmentActivity, so any other activity
                // fails here before anything is loaded.
                if (activity !is FragmentActivity) {
                    Timber.w("[INMOBI_PROVIDER] Activity is not FragmentActivity")
                    return@withContext AdResult.Failed("Not a FragmentActivity")
                }

                val placementId = getPreRollPlacementId()
                if (placementId == null) {
                    Timber.w("[INMOBI_PROVIDER] No video placement ID available")
                    // A missing placement gives NotEligible, not Failed, which matches what
                    // preloadPreRollAd reports in the same state.
                    return@withContext AdResult.NotEligible
                }

                Timber.d("[INMOBI_PROVIDER] Loading pre-roll ad")

                // Load ad using InMobiNativeAdView
                val adId = "pre_roll_${System.currentTimeMillis()}"
                // The adId is "pre_roll_" plus the millisecond clock, so each call gets its own
                // tag for the ownership check in the dialog callbacks. A new view is made per
                // call; after a failed load it is cleaned up below, and after success it is handed
                // to the dialog.
                val inmobiNativeAdView = InMobiNativeAdView(activity)

                // Load ad with callback
                val (nativeAd, loadResult) = suspendCancellableCoroutine<Pair<InMobiNative?, AdResult>> { continuation ->
                    inmobiNativeAdView.loadAdViaProvider(
                        placementIdString = placementId.toString(),
                        adId = adId,
                        onLoadListener = { nativeAdObj, result ->
                            continuation.resume(Pair(nativeAdObj, result))
                        }
                    )
                }

                // Check if ad loaded successfully
                if (loadResult !is AdResult.Success || nativeAd == null) {
                    // A non-Success result and a null ad both count as no fill and return
                    // NotEligible; after this check nativeAd is smart-cast to non-null for the
                    // code below.
                    Timber.w("[INMOBI_PROVIDER] No ads available - not showing dialog")
                    inmobiNativeAdView.cleanup()
                    return@withContext AdResult.NotEligible
                }

                // Cache the pre-roll ad for reuse
                preRollNativeAd = nativeAd
                // Overwrites any earlier pre-roll fields; callbacks from an older dialog then see
                // a different adId and skip their cleanup.
                preRollAdId = adId

                Timber.d("[INMOBI_PROVIDER] Ad loaded and cached, showing dialog")

                // Get timer settings from config (passed from OwnAdsResponse)
                val autoCloseTime = (config.settings?.get("autoCloseTime") as? Int) ?: 10 // Default 10 seconds
                // settings values that are not Int fall back to the defaults, 10 for auto-close
                // and 5 for the close button.
                val closeButtonTime = (config.settings?.get("closeButtonTime") as? Int) ?: 5 // Default 5 seconds

                Timber.d("[INMOBI_PROVIDER] Using timer config from OwnAdsResponse: autoClose=$autoCloseTime, closeButton=$closeButtonTime")

                // Show dialog with pre-loaded ad
                suspendCancellableCoroutine<AdResult> { continuation ->
                    val dialog = InMobiPreRollDialog()
                    // The dialog receives the same placement and adId used for the load, the
                    // already-loaded view and the timer values.
                    dialog.setVideoPlacement(placementId, adId)
                    dialog.setPreLoadedAdView(inmobiNativeAdView)
                    dialog.setTimerConfig(BasePreRollDialog.TimerConfig(autoCloseTime, closeButtonTime))

                    // Each callback resumes the waiting coroutine, so showPreRollAd returns only
                    // once the dialog reports completion or failure.
                    dialog.setListener(object : BasePreRollDialog.PreRollDialogListener {
                        override fun onPreRollCompleted() {
                            Timber.d("[INMOBI_PROVIDER] Pre-roll ad complete")

                            // Clean up cached ad
                            if (preRollAdId == adId) {
                                // Cleanup runs only while this dialog's adId is still the current
                                // one; it then clears both fields and destroys this dialog's own
                                // ad.
                                preRollNativeAd = null
                                preRollAdId = null
                                // Destroy the ad to free resources
                                nativeAd.destroy()
                                Timber.d("[INMOBI_PROVIDER] Cached pre-roll ad destroyed")
                            }

                            continuation.resume(AdResult.Success)
                        }

                        // Same cleanup as on completion, but the result is Failed with a fixed
                        // message.
                        override fun onPreRollFailed() {
                            val error = "Pre-roll failed"
                            Timber.e("[INMOBI_PROVIDER] Pre-roll ad failed: $error")

                            // Clean up cached ad
                            if (preRollAdId == adId) {
                                preRollNativeAd = null
                                preRollAdId = null
                                // Destroy the ad to free resources
                                nativeAd.destroy()
                                Timber.d("[INMOBI_PROVIDER] Cached pre-roll ad destroyed")
                            }

                            continuation.resume(AdResult.Failed(error))
                        }
                    })

                    // Shown with a fixed tag; after this the coroutine stays suspended until one
                    // of the listener callbacks fires.
                    dialog.show(activity.supportFragmentManager, "InMobiPreRollDialog")
                    Timber.d("[INMOBI_PROVIDER] Pre-roll dialog shown")
                }
            } catch (e: Exception) {
                // Exceptions anywhere above, including cancellation of either suspended wait, are
                // returned as Failed.
                Timber.e(e, "[INMOBI_PROVIDER] Exception showing pre-roll")
                AdResult.Failed(e.message ?: "Show failed")
            }
        }
    }
}
