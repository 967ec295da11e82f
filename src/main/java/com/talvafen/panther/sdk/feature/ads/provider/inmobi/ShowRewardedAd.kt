/*
 * Shows the stored rewarded ad and suspends until InMobiRewardedAdListener resumes the caller with
 * the result. Three checks guard the show: an instance exists, the loaded flag is set, and the SDK
 * reports isReady. If anything throws, including cancellation, onAdCompleted runs, the provider's
 * rewarded state is reset, and Failed is returned.
 */
package com.talvafen.panther.sdk.feature.ads.provider.inmobi

import android.app.Activity
import com.talvafen.panther.sdk.feature.ads.domain.AdResult
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.jvm.internal.Ref
import timber.log.Timber

/**
 * Shows InMobi Rewarded Interstitial Ad
 */
internal suspend fun showRewardedAd(
    onAdCompleted: (() -> Unit)?,
    onPaused: () -> Unit,
    activity: Activity,
    onRewarded: () -> Unit
): AdResult {
    try {
        val ad = InMobiRewardedAdsProvider.rewardedAd
        if (ad == null || !InMobiRewardedAdsProvider.isRewardedAdLoaded) {
            Timber.e("[INMOBI_REWARDED] Ad not ready to show")
            return AdResult.Failed("Ad not ready")
        }
        
        // The loaded flag can be true while the SDK still reports not ready; both cases give the
        // same failure message.
        if (!ad.isReady) {
            Timber.e("[INMOBI_REWARDED] Ad isReady check failed")
            return AdResult.Failed("Ad not ready")
        }
        
        Timber.d("[INMOBI_REWARDED] Showing rewarded ad")
        
        return suspendCancellableCoroutine { continuation ->
            val isRewardVerified = Ref.BooleanRef()
            
            InMobiRewardedAdsProvider.rewardedAd?.setListener(
                InMobiRewardedAdListener(
                    onPaused = onPaused,
                    onAdCompleted = onAdCompleted,
                    continuation = continuation,
                    isRewardVerified = isRewardVerified,
                    activity = activity,
                    onRewarded = onRewarded
                )
            )
            
            // show() is called only after the listener is installed, so display events reach it.
            InMobiRewardedAdsProvider.rewardedAd?.show()
        }
    } catch (e: Exception) {
        Timber.e(e, "[INMOBI_REWARDED] Exception showing ad")
        // Invoking onAdCompleted lets the caller's completion path run even when the show fails.
        onAdCompleted?.invoke()
        InMobiRewardedAdsProvider.resetRewardedAd()
        return AdResult.Failed(e.message ?: "Show failed")
    }
}
