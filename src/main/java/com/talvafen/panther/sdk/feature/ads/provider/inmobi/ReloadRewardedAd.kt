/*
 * Waits 500 ms, then rebuilds a minimal INMOBI config from the placement ID held by
 * InMobiAdsProvider and asks the rewarded provider to load again. A missing ID returns silently,
 * and any exception is logged and swallowed.
 */
package com.talvafen.panther.sdk.feature.ads.provider.inmobi

import android.app.Activity
import com.talvafen.panther.sdk.feature.ads.domain.AdsConfig
import com.talvafen.panther.sdk.feature.ads.domain.AdsProvider
import kotlinx.coroutines.delay
import timber.log.Timber

/**
 * Reloads the rewarded ad after it is dismissed
 */
internal suspend fun reloadRewardedAd(activity: Activity) {
    delay(500)
    
    try {
        val placementId = InMobiAdsProvider.getRewardedPlacementId() ?: return
        
        // The settings key must match the one loadRewardedAd reads, and the value must be a Long
        // or loading returns Failed.
        val config = AdsConfig(
            provider = AdsProvider.INMOBI,
            settings = mapOf("rewardedPlacementId" to placementId)
        )
        
        val result = InMobiRewardedAdsProvider.loadRewardedAd(activity, config)
        Timber.d("[INMOBI_REWARDED] Auto-reload result: $result")
    } catch (e: Exception) {
        Timber.e(e, "[INMOBI_REWARDED] Auto-reload failed")
    }
}
