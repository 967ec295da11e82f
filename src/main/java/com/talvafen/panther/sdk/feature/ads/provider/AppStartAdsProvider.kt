/*
 * The contract a network implements for the app start slot: a readiness check that does not
 * suspend, plus suspending preload and show calls that each return an AdResult.
 */
package com.talvafen.panther.sdk.feature.ads.provider

import android.app.Activity
import com.talvafen.panther.sdk.feature.ads.domain.AdResult
import com.talvafen.panther.sdk.feature.ads.domain.AdsConfig

/** A network that fills the app start ad (at launch or on return from the background). */
interface AppStartAdsProvider {
    fun isAppStartAdReady(): Boolean
    suspend fun preloadAppStartAd(activity: Activity, config: AdsConfig): AdResult
    suspend fun showAppStartAd(activity: Activity, config: AdsConfig): AdResult
}
