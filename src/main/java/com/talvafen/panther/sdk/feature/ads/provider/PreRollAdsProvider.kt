/*
 * The contract for the pre-roll slot: check readiness cheaply, preload ahead, then show. Both
 * suspending calls take the activity and config.
 */
package com.talvafen.panther.sdk.feature.ads.provider

import android.app.Activity
import com.talvafen.panther.sdk.feature.ads.domain.AdResult
import com.talvafen.panther.sdk.feature.ads.domain.AdsConfig

/** A network that fills the pre-roll ad shown before playback. */
interface PreRollAdsProvider {
    fun isPreRollAdReady(): Boolean
    suspend fun preloadPreRollAd(activity: Activity, config: AdsConfig): AdResult
    suspend fun showPreRollAd(activity: Activity, config: AdsConfig): AdResult
}
