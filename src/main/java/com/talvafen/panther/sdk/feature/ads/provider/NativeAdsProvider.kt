/*
 * Same shape as the other slot contracts. Readiness is answered without suspending, while loading
 * and showing suspend and report an AdResult.
 */
package com.talvafen.panther.sdk.feature.ads.provider

import android.app.Activity
import com.talvafen.panther.sdk.feature.ads.domain.AdResult
import com.talvafen.panther.sdk.feature.ads.domain.AdsConfig

/** A network that fills the native ads between the home screen's sections. */
interface NativeAdsProvider {
    fun isNativeAdReady(): Boolean
    suspend fun loadNativeAd(activity: Activity, config: AdsConfig): AdResult
    suspend fun showNativeAd(activity: Activity, config: AdsConfig): AdResult
}
