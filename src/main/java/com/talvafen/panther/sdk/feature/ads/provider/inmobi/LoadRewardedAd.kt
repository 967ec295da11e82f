/*
 * Loads an InMobi interstitial for a rewarded placement and suspends until the SDK reports whether
 * the load worked, returning the outcome as an AdResult. The placement ID comes from the config
 * settings. The new ad instance and its loaded flag are stored on InMobiRewardedAdsProvider, where
 * showRewardedAd later reads them. Only the two load callbacks resume the caller; the other
 * callbacks just log. Exceptions thrown while creating or loading the ad become AdResult.Failed
 * instead of propagating.
 */
package com.talvafen.panther.sdk.feature.ads.provider.inmobi

import android.app.Activity
import com.talvafen.panther.sdk.feature.ads.domain.AdResult
import com.talvafen.panther.sdk.feature.ads.domain.AdsConfig
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.ads.listeners.InterstitialAdEventListener
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import timber.log.Timber

/**
 * Loads InMobi Rewarded Interstitial Ad
 */
internal suspend fun loadRewardedAd(
    config: AdsConfig,
    activity: Activity
): AdResult {
    try {
        // The cast succeeds only for a boxed Long. For example, 123 stored as an Int yields null
        // here, so the function logs and returns Failed without touching the provider state.
        val rewardedPlacementId = config.settings["rewardedPlacementId"] as? Long
        if (rewardedPlacementId == null) {
            Timber.e("[INMOBI_REWARDED] No rewarded placement ID in config")
            return AdResult.Failed("Missing rewarded placement ID")
        }
        
        Timber.d("[INMOBI_REWARDED] Loading rewarded ad for placement: $rewardedPlacementId")
        
        // The suspension is resumed by the first of onAdLoadFailed, onAdLoadSucceeded or the inner
        // catch. The isActive checks stop a second resume and skip resuming after cancellation. If
        // the SDK calls neither load callback, the caller stays suspended until it is cancelled.
        return suspendCancellableCoroutine { continuation ->
            // Clear previous ad
            InMobiRewardedAdsProvider.rewardedAd = null
            // The flag is cleared before the new load starts, so showRewardedAd refuses to show
            // while a load is in flight or after a failed one.
            InMobiRewardedAdsProvider.isRewardedAdLoaded = false
            
            try {
                // The listener passed here covers only the load phase; showRewardedAd installs its
                // own listener with setListener before calling show.
                InMobiRewardedAdsProvider.rewardedAd = InMobiInterstitial(
                    activity,
                    rewardedPlacementId,
                    object : InterstitialAdEventListener() {
                        override fun onAdDisplayed(ad: InMobiInterstitial, info: AdMetaInfo) {
                            Timber.d("[INMOBI_REWARDED] Ad displayed")
                        }
                        
                        override fun onAdDisplayFailed(ad: InMobiInterstitial) {
                            Timber.e("[INMOBI_REWARDED] Ad display failed")
                        }
                        
                        override fun onAdDismissed(ad: InMobiInterstitial) {
                            Timber.d("[INMOBI_REWARDED] Ad dismissed")
                        }
                        
                        override fun onAdWillDisplay(ad: InMobiInterstitial) {
                            Timber.d("[INMOBI_REWARDED] Ad will display")
                        }
                        
                        override fun onRewardsUnlocked(ad: InMobiInterstitial, rewards: Map<Any, Any>) {
                            Timber.d("[INMOBI_REWARDED] Rewards unlocked: $rewards")
                        }
                        
                        override fun onUserLeftApplication(ad: InMobiInterstitial) {
                            Timber.d("[INMOBI_REWARDED] User left application")
                        }
                        
                        override fun onAdFetchSuccessful(ad: InMobiInterstitial, info: AdMetaInfo) {
                            Timber.d("[INMOBI_REWARDED] Ad fetch successful")
                        }
                        
                        override fun onAdLoadFailed(ad: InMobiInterstitial, status: InMobiAdRequestStatus) {
                            Timber.e("[INMOBI_REWARDED] ❌ Ad load failed: ${status.message}")
                            // The flag is reset so that a failed load leaves nothing
                            // showRewardedAd will accept.
                            InMobiRewardedAdsProvider.isRewardedAdLoaded = false
                            if (continuation.isActive) {
                                continuation.resume(AdResult.Failed(status.message ?: "Load failed"))
                            }
                        }
                        
                        override fun onAdLoadSucceeded(ad: InMobiInterstitial, info: AdMetaInfo) {
                            Timber.d("[INMOBI_REWARDED] ✅ Ad loaded successfully")
                            // Together with the SDK's isReady, this flag is what showRewardedAd
                            // requires before showing.
                            InMobiRewardedAdsProvider.isRewardedAdLoaded = true
                            if (continuation.isActive) {
                                continuation.resume(AdResult.Success)
                            }
                        }
                    }
                )
                
                // Create collection of extra parameters
                val extras = HashMap<String, String>()
                extras["tp"] = "c_xp"
                // The extras are attached before load() is called below.
                InMobiRewardedAdsProvider.rewardedAd?.setExtras(extras)
                
                // load() only starts the request; the result arrives later through the callbacks
                // above.
                InMobiRewardedAdsProvider.rewardedAd?.load()
                
            } catch (e: Exception) {
                Timber.e(e, "[INMOBI_REWARDED] Exception during ad load")
                // This guard matters when the SDK has already resumed the caller synchronously
                // before throwing.
                if (continuation.isActive) {
                    continuation.resume(AdResult.Failed(e.message ?: "Load exception"))
                }
            }
        }
    } catch (e: Exception) {
        // This catch also receives the CancellationException thrown when the suspended caller is
        // cancelled, because it is an Exception, so cancellation also returns Failed.
        Timber.e(e, "[INMOBI_REWARDED] Exception in loadRewardedAd")
        return AdResult.Failed(e.message ?: "Load failed")
    }
}
