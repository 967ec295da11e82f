/*
 * Fetches Revive HTML ads for two placements, app start and pre-roll, and keeps each placement's
 * latest ad in this singleton's mutable fields between preload and show. Each preload checks the
 * configured zone ID and returns early on a cache hit; otherwise it turns an enqueued Retrofit
 * call into a suspending result, keeping the first ad with non-zero size and non-empty HTML. Each
 * show method preloads on demand when nothing is cached, then hands off: app start launches
 * BALHTMLPreRollActivity and finishes the caller, while pre-roll suspends until a
 * RevivePreRollDialog reports back. Showing clears the cached HTML, so the next show fetches
 * again. The native-ad methods only report that native ads are unsupported.
 */
package com.talvafen.panther.sdk.feature.ads.provider.revive

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.talvafen.commons.api.pojo.response.ads.ReviveAdsResponse
import com.talvafen.commons.rest.BALNetworkModule
import com.talvafen.panther.sdk.BALHTMLPreRollActivity
import com.talvafen.panther.sdk.feature.ads.cache.ReviveAdCache
import com.talvafen.panther.sdk.feature.ads.api.OwnAdsApi
import com.talvafen.panther.sdk.feature.ads.domain.AdResult
import com.talvafen.panther.sdk.feature.ads.domain.AdsConfig
import com.talvafen.panther.sdk.feature.ads.preroll.BasePreRollDialog
import com.talvafen.panther.sdk.feature.ads.preroll.RevivePreRollDialog
import com.talvafen.panther.sdk.feature.ads.provider.AppStartAdsProvider
import com.talvafen.panther.sdk.feature.ads.provider.NativeAdsProvider
import com.talvafen.panther.sdk.feature.ads.provider.PreRollAdsProvider
import com.talvafen.panther.sdk.feature.ads.repository.AdsConfigRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

/**
 * Provider for Revive Ads.
 *
 * It handles:
 * - App Start: Shows Revive ad via BALHTMLPreRollActivity
 * - Pre-Roll: Shows Revive ad in a dialog
 *
 * The fetched HTML is cached in this singleton between preload and show.
 */
object ReviveAdsProvider : AppStartAdsProvider, NativeAdsProvider, PreRollAdsProvider {

    /**
     * Log tag shared by every Timber call in this provider.
     */
    private const val TAG = "ReviveAdsProvider"

    /**
     * Fallback endpoint, used only when AdsConfigRepository.reviveUrl is null; both loaders append
     * the zone as the zones query parameter.
     */
    private const val ASYNC_SPC_URL = "https://revive-prod.ads.example/www/delivery/asyncspc.php"

    // Internal HTML data holder for app start
    private var appStartAdHtml: String? = null
    /**
     * Timer values from the last app-start response; loadReviveAdDirect writes the same values to
     * ReviveAdCache.
     */
    private var appStartAutoCloseTime: Int? = null
    private var appStartCloseButtonTime: Int? = null

    // Internal HTML data holder for pre-roll
    private var preRollHtml: String? = null
    /**
     * Timer values from the last pre-roll response; showPreRollAd takes its dialog timers from
     * config.settings, not from these fields.
     */
    private var preRollAutoCloseTime: Int? = null
    private var preRollCloseButtonTime: Int? = null
    /**
     * Zone of the cached pre-roll HTML, stored as the parsed integer turned back into text;
     * preload and show compare it with config.zoneId to decide whether the cache fits the request.
     */
    private var preRollZoneId: String? = null

    // Lazily created API instance
    @get:JvmName("ownAdsApiLazy")
    private val ownAdsApi: OwnAdsApi by lazy {
        // Built once on first access and then reused by both loaders; voiceTimeout is passed
        // through as given.
        BALNetworkModule.getRetrofitInstance(
            voiceTimeout = 10
        ).create(OwnAdsApi::class.java)
    }

    /**
     * Indirection so both loaders reach the lazy instance through a plain call.
     */
    private fun getOwnAdsApi(): OwnAdsApi = ownAdsApi

    // ==================== AppStartAdsProvider ====================

    override fun isAppStartAdReady(): Boolean {
        // Only checks that HTML is cached; it does not look at which zone it came from.
        return appStartAdHtml != null
    }

    /**
     * Runs on the IO dispatcher; every failure comes back as an AdResult rather than a thrown
     * exception.
     */
    override suspend fun preloadAppStartAd(activity: Activity, config: AdsConfig): AdResult = withContext(Dispatchers.IO) {
        try {
            // The eligibility gate applies only to app start; the pre-roll preload has no such
            // check.
            if (!AdsConfigRepository.isUserEligible(config)) {
                Timber.tag(TAG).d("User not eligible for Revive app start ads")
                return@withContext AdResult.NotEligible
            }

            val zone = config.zoneId
            if (zone.isNullOrEmpty()) {
                Timber.tag(TAG).w("No zone ID configured for Revive ads")
                return@withContext AdResult.Failed("No zone ID configured")
            }

            // The zone must parse to a non-zero Int: "12" continues as 12, while "abc" or "0"
            // return Failed before any request is made.
            val zoneInt = zone.toIntOrNull()
            if (zoneInt == null || zoneInt == 0) {
                Timber.tag(TAG).w("Invalid zone ID: $zone")
                return@withContext AdResult.Failed("Invalid zone ID: $zone")
            }

            // If already cached, return success immediately
            if (appStartAdHtml != null) {
                // The cached app-start ad is not tied to a zone, so any valid zone reuses it
                // without a request.
                Timber.tag(TAG).d("Revive app start ad already cached")
                return@withContext AdResult.Success
            }

            // Pre-fetch the HTML content
            val result = loadReviveAdDirect(zoneInt)
            Timber.tag(TAG).d("Revive app start ad preload result: $result")
            // On Success, loadReviveAdDirect has already filled appStartAdHtml and ReviveAdCache.
            result
        } catch (e: Exception) {
            // Turns an exception thrown in the checks or the load into Failed, using the message
            // or a fixed fallback text.
            Timber.tag(TAG).e(e, "Failed to preload Revive app start ad")
            AdResult.Failed(e.message ?: "Unknown error")
        }
    }

    /**
     * Runs on Main because it starts an activity and finishes the current one.
     */
    override suspend fun showAppStartAd(activity: Activity, config: AdsConfig): AdResult = withContext(Dispatchers.Main) {
        try {
            // If not pre-loaded, fetch it now
            if (appStartAdHtml == null) {
                // preloadAppStartAd switches to IO itself; NotEligible and Failed results from it
                // are returned to the caller unchanged.
                val preloadResult = withContext(Dispatchers.IO) {
                    preloadAppStartAd(activity, config)
                }
                if (preloadResult !is AdResult.Success) {
                    return@withContext preloadResult
                }
            }

            // Show the cached ad using BALHTMLPreRollActivity
            BALHTMLPreRollActivity.startPreRollReviveActivity(activity)
            // Cleared after the launch, so isAppStartAdReady is false until the next preload; the
            // copy stored in ReviveAdCache is not touched here.
            appStartAdHtml = null
            // Finishes the calling activity, so the ad activity takes its place.
            activity.finish()
            Timber.tag(TAG).d("Revive app start ad shown via BALHTMLPreRollActivity")
            AdResult.Success
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "Failed to show Revive app start ad")
            AdResult.Failed(e.message ?: "Show failed")
        }
    }

    // ==================== NativeAdsProvider (Stub Implementation) ====================
    // Revive ads are handled via AppStartAdsProvider and PreRollAdsProvider
    // These stub implementations exist only to satisfy the interface

    override fun isNativeAdReady(): Boolean = false

    /**
     * Returns NotSupported whatever the activity or config, matching isNativeAdReady always
     * returning false.
     */
    override suspend fun loadNativeAd(activity: Activity, config: AdsConfig): AdResult {
        // Revive native ads are not supported - use app start or pre-roll instead
        return AdResult.NotSupported
    }

    /**
     * Returns NotSupported without showing anything.
     */
    override suspend fun showNativeAd(activity: Activity, config: AdsConfig): AdResult {
        // Revive native ads are not supported - use app start or pre-roll instead
        return AdResult.NotSupported
    }

    /**
     * Loads a Revive ad and stores the HTML without launching an activity.
     */
    private suspend fun loadReviveAdDirect(zone: Int): AdResult =
        suspendCancellableCoroutine { continuation ->
            val url = "${AdsConfigRepository.reviveUrl ?: ASYNC_SPC_URL}?zones=$zone"
            // The request is enqueued asynchronously, and the coroutine stays suspended until one
            // of the callbacks resumes it.
            val call: Call<List<ReviveAdsResponse>> = getOwnAdsApi().getReviveAds(url)

            // Every branch of both callbacks resumes the continuation once, so the suspended
            // preload always gets a result.
            call.enqueue(object : Callback<List<ReviveAdsResponse>> {

                override fun onResponse(
                    call: Call<List<ReviveAdsResponse>>,
                    response: Response<List<ReviveAdsResponse>>
                ) {
                    try {
                        // For a non-2xx response Retrofit gives a null body, so an HTTP error ends
                        // in the "Empty response" branch.
                        val list = response.body()

                        if (list != null) {
                            // Drops ads with zero width, zero height or empty HTML; for example,
                            // from [300x0 with HTML, 300x250 with HTML] only the second is kept.
                            val validAds = list.filter {
                                it.width != 0 && it.height != 0 && it.html.isNotEmpty()
                            }

                            if (validAds.isEmpty()) {
                                Timber.tag(TAG).w("No valid Revive ads found")
                                continuation.resume(AdResult.Failed("No valid ads found"))
                                return
                            }

                            // Takes the first valid ad in response order; any later valid ads are
                            // discarded.
                            val ad = validAds.first()
                            Timber.tag(TAG).d("Revive ad loaded, HTML length: %d", ad.html.length)

                            // Store the data internally
                            appStartAdHtml = ad.html
                            appStartAutoCloseTime = ad.autoCloseTime
                            appStartCloseButtonTime = ad.closeButtonTime
                            // Also stored in the shared ReviveAdCache, which is separate from this
                            // object's own fields.
                            ReviveAdCache.storeAdData(ad.html, ad.autoCloseTime, ad.closeButtonTime)

                            continuation.resume(AdResult.Success)
                        } else {
                            Timber.tag(TAG).w("Empty Revive API response")
                            continuation.resume(AdResult.Failed("Empty response"))
                        }
                    } catch (e: Exception) {
                        Timber.tag(TAG).e(e, "Error processing Revive response")
                        continuation.resume(AdResult.Failed(e.message ?: "Processing error"))
                    }
                }

                override fun onFailure(
                    call: Call<List<ReviveAdsResponse>>,
                    t: Throwable
                ) {
                    Timber.tag(TAG).e(t, "Revive API error")
                    // Covers transport failures and any other throwable Retrofit reports through
                    // onFailure; the message is kept when present.
                    continuation.resume(AdResult.Failed(t.message ?: "Network error"))
                }
            })
        }

    // ==================== PreRollAdsProvider ====================

    override fun isPreRollAdReady(): Boolean {
        // Like the app-start check, this does not consider the zone; showPreRollAd compares the
        // zone separately.
        return preRollHtml != null
    }

    /**
     * Unlike the app-start preload, there is no eligibility check, and a missing zone returns
     * NotEligible rather than Failed.
     */
    override suspend fun preloadPreRollAd(activity: Activity, config: AdsConfig): AdResult = withContext(Dispatchers.IO) {
        try {
            val zone = config.zoneId
            if (zone.isNullOrEmpty()) {
                Timber.tag(TAG).w("[PRE_ROLL] No zone ID in pre-roll config")
                return@withContext AdResult.NotEligible
            }

            val zoneInt = zone.toIntOrNull()
            if (zoneInt == null || zoneInt == 0) {
                Timber.tag(TAG).w("[PRE_ROLL] Invalid zone ID: $zone")
                return@withContext AdResult.Failed("Invalid zone ID: $zone")
            }

            // If already cached for this zone, return success immediately
            if (preRollHtml != null && preRollZoneId == zone) {
                // The cache only counts when the zones match: cached "5" with a request for "5"
                // skips the network, while a request for "6" refetches and overwrites the zone-5
                // ad.
                Timber.tag(TAG).d("[PRE_ROLL] Ad already loaded for zone: $zone")
                return@withContext AdResult.Success
            }

            // Pre-fetch the HTML content
            Timber.tag(TAG).d("[PRE_ROLL] Loading ad from zone: $zoneInt")
            // On Success, loadReviveAdForPreRoll has already set preRollHtml and preRollZoneId.
            val result = loadReviveAdForPreRoll(zoneInt)
            Timber.tag(TAG).d("[PRE_ROLL] Preload result: $result")
            result
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "[PRE_ROLL] Failed to preload")
            AdResult.Failed(e.message ?: "Unknown error")
        }
    }

    /**
     * Runs on Main because the dialog is shown through the fragment manager.
     */
    override suspend fun showPreRollAd(activity: Activity, config: AdsConfig): AdResult =
        withContext(Dispatchers.Main) {
            try {
                // A FragmentActivity is required for supportFragmentManager; other activities fail
                // here before any network work.
                if (activity !is FragmentActivity) {
                    Timber.tag(TAG).w("[PRE_ROLL] Activity is not FragmentActivity")
                    return@withContext AdResult.Failed("Not a FragmentActivity")
                }

                // If not pre-loaded or zone mismatch, fetch now
                if (preRollHtml == null || preRollZoneId != config.zoneId) {
                    // A missing ad or a zone mismatch triggers a load on IO before showing.
                    Timber.tag(TAG).d("[PRE_ROLL] Ad not loaded, loading now for zone: ${config.zoneId}")
                    val preloadResult = withContext(Dispatchers.IO) {
                        preloadPreRollAd(activity, config)
                    }
                    if (preloadResult !is AdResult.Success) {
                        Timber.tag(TAG).w("[PRE_ROLL] Failed to load ad: $preloadResult")
                        return@withContext preloadResult
                    }
                }

                // Reads the field again after the possible preload and returns NotEligible if no
                // HTML is there.
                val adHtml = preRollHtml
                if (adHtml.isNullOrEmpty()) {
                    Timber.tag(TAG).w("[PRE_ROLL] No ad HTML available")
                    return@withContext AdResult.NotEligible
                }

                Timber.tag(TAG).d("[PRE_ROLL] Showing dialog with zone: ${config.zoneId}")

                // Timer config comes from the config settings, with defaults
                val autoCloseTimeSeconds = (config.settings?.get("autoCloseTime") as? Int) ?: 10
                // A settings value is used only if it is an Int; a missing value or another type,
                // such as a String, falls back to 10 seconds for auto-close and 5 seconds for the
                // close button.
                val closeButtonTimeSeconds = (config.settings?.get("closeButtonTime") as? Int) ?: 5

                Timber.tag(TAG).d(
                    "[PRE_ROLL] Using timer config from OwnAdsResponse: autoClose=$autoCloseTimeSeconds, closeButton=$closeButtonTimeSeconds"
                )

                // Suspends showPreRollAd until the dialog listener reports completion or failure,
                // so the caller waits for the whole ad view.
                suspendCancellableCoroutine<AdResult> { continuation ->
                    val dialog = RevivePreRollDialog()
                    // preRollHtml holds the value just checked as adHtml; placement and zone
                    // default to empty strings when null.
                    dialog.setReviveContent(preRollHtml!!, config.placementId ?: "", config.zoneId ?: "")
                    // Cleared as soon as the dialog has taken the HTML, so the next pre-roll show
                    // fetches again.
                    preRollHtml = null
                    dialog.setTimerConfig(
                        BasePreRollDialog.TimerConfig(
                            autoCloseTime = autoCloseTimeSeconds,
                            closeButtonTime = closeButtonTimeSeconds
                        )
                    )
                    dialog.setListener(object : BasePreRollDialog.PreRollDialogListener {
                        // Completion dismisses the dialog and resumes with Success.
                        override fun onPreRollCompleted() {
                            Timber.tag(TAG).d("[PRE_ROLL] Ad dismissed")
                            dialog.dismiss()
                            // If both onPreRollCompleted and onPreRollFailed fire, or either fires
                            // twice, the second resume throws.
                            continuation.resume(AdResult.Success)
                        }

                        // Failure dismisses the dialog and resumes with a Failed result that
                        // carries a fixed message.
                        override fun onPreRollFailed() {
                            val error = "Pre-roll failed"
                            Timber.tag(TAG).w("[PRE_ROLL] Ad error: %s", error)
                            dialog.dismiss()
                            continuation.resume(AdResult.Failed(error))
                        }
                    })

                    // The dialog is added under a fixed fragment tag; the continuation resumes
                    // only later, from the listener.
                    dialog.show(activity.supportFragmentManager, "RevivePreRollDialog")
                    Timber.tag(TAG).d("[PRE_ROLL] Dialog shown")
                }
            } catch (e: Exception) {
                Timber.tag(TAG).e(e, "[PRE_ROLL] Exception showing")
                // Exceptions from the checks, the preload or setting up the dialog become Failed
                // with the exception message or a fixed fallback.
                AdResult.Failed(e.message ?: "Show failed")
            }
        }

    /**
     * Loads a Revive ad for pre-roll display.
     */
    private suspend fun loadReviveAdForPreRoll(zone: Int): AdResult =
        suspendCancellableCoroutine { continuation ->
            val url = "${AdsConfigRepository.reviveUrl ?: ASYNC_SPC_URL}?zones=$zone"
            // Builds the same URL as the app-start loader; the two loaders differ in which fields
            // they write and in the log text.
            val call: Call<List<ReviveAdsResponse>> = getOwnAdsApi().getReviveAds(url)

            call.enqueue(object : Callback<List<ReviveAdsResponse>> {

                override fun onResponse(
                    call: Call<List<ReviveAdsResponse>>,
                    response: Response<List<ReviveAdsResponse>>
                ) {
                    try {
                        val list = response.body()

                        if (list != null) {
                            val validAds = list.filter {
                                it.width != 0 && it.height != 0 && it.html.isNotEmpty()
                            }

                            if (validAds.isEmpty()) {
                                Timber.tag(TAG).w("[PRE_ROLL] No valid ads from zone $zone")
                                continuation.resume(AdResult.Failed("No valid ads found"))
                                return
                            }

                            val ad = validAds.first()
                            // Overwrites any ad cached for an earlier zone; pre-roll keeps only
                            // one ad at a time.
                            preRollHtml = ad.html
                            preRollAutoCloseTime = ad.autoCloseTime
                            preRollCloseButtonTime = ad.closeButtonTime
                            // Saved as the text of the parsed integer, which is what preload and
                            // show compare against config.zoneId.
                            preRollZoneId = zone.toString()

                            Timber.tag(TAG).d("[PRE_ROLL] Loaded from zone $zone, HTML length: ${ad.html.length}")
                            continuation.resume(AdResult.Success)
                        } else {
                            Timber.tag(TAG).w("[PRE_ROLL] Empty response from zone $zone")
                            continuation.resume(AdResult.Failed("Empty response"))
                        }
                    } catch (e: Exception) {
                        Timber.tag(TAG).e(e, "[PRE_ROLL] Error processing response from zone $zone")
                        continuation.resume(AdResult.Failed(e.message ?: "Processing error"))
                    }
                }

                override fun onFailure(
                    call: Call<List<ReviveAdsResponse>>,
                    t: Throwable
                ) {
                    Timber.tag(TAG).e(t, "[PRE_ROLL] API call failed for zone $zone")
                    continuation.resume(AdResult.Failed(t.message ?: "Network error"))
                }
            })
        }
}
