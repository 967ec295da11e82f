/*
 * Keeps the one rewarded ad for the whole process in public mutable fields. Loading and showing
 * forward to same-named top-level functions of this package, called by full name. showRewardedAd
 * maps its optional callbacks onto theirs.
 */
package com.talvafen.panther.sdk.feature.ads.provider.inmobi

import android.app.Activity
import com.inmobi.ads.InMobiInterstitial
import com.talvafen.panther.sdk.feature.ads.domain.AdResult
import com.talvafen.panther.sdk.feature.ads.domain.AdsConfig

/**
 * The InMobi rewarded ad ("watch an ad to remove ads"): one ad at a time, loaded, shown once,
 * then reloaded.
 */
object InMobiRewardedAdsProvider {

    var rewardedAd: InMobiInterstitial? = null
    /**
     * Readiness needs this flag and the SDK's isReady together.
     */
    var isRewardedAdLoaded: Boolean = false

    suspend fun loadRewardedAd(activity: Activity, config: AdsConfig): AdResult =
        com.talvafen.panther.sdk.feature.ads.provider.inmobi.loadRewardedAd(config, activity)

    /**
     * A null ad gives false whatever the flag says.
     */
    fun isRewardedAdReady(): Boolean = isRewardedAdLoaded && rewardedAd?.isReady == true

    /**
     * Shows the loaded ad. [onAdShown] runs when it covers the screen, [onReward] when the user
     * earns the reward, [onAdDismissed] when it is gone (or could not show).
     */
    suspend fun showRewardedAd(
        activity: Activity,
        config: AdsConfig,
        onAdShown: (() -> Unit)? = null,
        onAdDismissed: (() -> Unit)? = null,
        onReward: (() -> Unit)? = null
    ): AdResult = com.talvafen.panther.sdk.feature.ads.provider.inmobi.showRewardedAd(
        onAdCompleted = onAdDismissed,
        onPaused = { onAdShown?.invoke() },
        activity = activity,
        onRewarded = { onReward?.invoke() }
    )

    /**
     * Called from the listener's finish, so a shown ad is no longer reported ready.
     */
    fun resetRewardedAd() {
        rewardedAd = null
        isRewardedAdLoaded = false
    }
}
