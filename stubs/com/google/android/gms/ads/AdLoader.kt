/*
 * Stand-in for the Google Mobile Ads SDK's native AdLoader: every load ends in the listener's
 * onAdFailedToLoad with a no-fill error, on the main thread.
 */
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

class AdLoader private constructor(private val adListener: AdListener?) {

    fun loadAd(request: AdRequest) {
        LoadAdError.postToMain { adListener?.onAdFailedToLoad(LoadAdError.noFill()) }
    }

    class Builder(context: Context, adUnitId: String) {
        private var adListener: AdListener? = null
        private var onLoaded: NativeAd.OnNativeAdLoadedListener? = null
        private var options: NativeAdOptions? = null

        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener) = apply { onLoaded = listener }
        fun withAdListener(listener: AdListener) = apply { adListener = listener }
        fun withNativeAdOptions(options: NativeAdOptions) = apply { this.options = options }
        fun build() = AdLoader(adListener)
    }
}
