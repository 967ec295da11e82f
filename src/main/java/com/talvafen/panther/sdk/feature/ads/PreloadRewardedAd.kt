/*
 * Asks AdsManager to load a rewarded ad for the activity and logs the outcome.
 */
package com.talvafen.panther.sdk.feature.ads

import android.app.Activity
import com.talvafen.panther.sdk.feature.ads.domain.AdResult
import timber.log.Timber

internal suspend fun preloadRewardedAd(activity: Activity) {
    // Results other than Success are only logged, so the caller gets no signal of failure.
    when (val preload = AdsManager.loadRewardedAd(activity)) {
        is AdResult.Success     -> Timber.d("[NEW_ARCH] ✅ Rewarded ad preloaded successfully")
        else                    -> Timber.w("[NEW_ARCH] Rewarded ad preload failed: $preload")
    }
}
