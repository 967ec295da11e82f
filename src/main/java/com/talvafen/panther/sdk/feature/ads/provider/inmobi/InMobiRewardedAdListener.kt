/*
 * Turns InMobi's callbacks for one rewarded showing into the result of a suspended show call. The
 * reward flag is a BooleanRef shared with the caller. Dismissal and display failure both end in
 * finish.
 */
package com.talvafen.panther.sdk.feature.ads.provider.inmobi

import android.app.Activity
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiInterstitial
import com.inmobi.ads.listeners.InterstitialAdEventListener
import com.talvafen.panther.sdk.feature.ads.domain.AdResult
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import timber.log.Timber

/**
 * Follows one showing of the rewarded ad: playback pauses when it shows, the reward is granted
 * once unlocked, and when the ad is gone the show call resumes (Success only when rewarded) and the
 * next ad is loaded.
 */
internal class InMobiRewardedAdListener(
    private val onPaused: () -> Unit,
    private val onAdCompleted: (() -> Unit)?,
    private val continuation: CancellableContinuation<AdResult>,
    private val isRewardVerified: Ref.BooleanRef,
    private val activity: Activity,
    private val onRewarded: () -> Unit
) : InterstitialAdEventListener() {

    override fun onAdDisplayed(ad: InMobiInterstitial, info: AdMetaInfo) {
        onPaused()
    }

    override fun onRewardsUnlocked(ad: InMobiInterstitial, rewards: Map<Any, Any>) {
        // A repeated unlock is ignored, so onRewarded runs at most once per flag.
        if (isRewardVerified.element) return
        isRewardVerified.element = true
        onRewarded()
    }

    override fun onAdDismissed(ad: InMobiInterstitial) {
        // Only the flag decides: unlocked then dismissed is Success.
        finish(if (isRewardVerified.element) AdResult.Success else AdResult.Failed("Dismissed without reward"))
        // Runs on the main thread in GlobalScope, so it outlives the show call; a display failure
        // starts no reload.
        GlobalScope.launch(Dispatchers.Main) { reloadRewardedAd(activity) }
    }

    override fun onAdDisplayFailed(ad: InMobiInterstitial) {
        Timber.e("[INMOBI_REWARDED] Ad display failed")
        finish(AdResult.Failed("Display failed"))
    }

    private fun finish(result: AdResult) {
        // The order is the caller's callback, then clearing the provider's ad, then the resume.
        // isActive stops a second resume, as when the caller was already cancelled.
        onAdCompleted?.invoke()
        InMobiRewardedAdsProvider.resetRewardedAd()
        if (continuation.isActive) continuation.resume(result)
    }
}
