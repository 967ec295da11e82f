/*
 * Stand-in for the Google Mobile Ads SDK's Ad Manager banner view. It stays empty: every load
 * ends in the listener's onAdFailedToLoad with a no-fill error, on the main thread (the listener
 * in place when the answer arrives is the one called).
 */
package com.google.android.gms.ads.admanager

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError

class AdManagerAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var adUnitId: String = ""
    private var adSizes: List<AdSize> = emptyList()
    private var adListener: AdListener? = null

    fun setAdSizes(vararg sizes: AdSize) {
        adSizes = sizes.toList()
    }

    fun setAdListener(listener: AdListener) {
        adListener = listener
    }

    /**
     * This stub loads even when no ad unit id or ad size has been set, unlike the SDK, which
     * requires both before loadAd.
     */
    fun loadAd(request: AdManagerAdRequest) {
        LoadAdError.postToMain { adListener?.onAdFailedToLoad(LoadAdError.noFill()) }
    }
}
