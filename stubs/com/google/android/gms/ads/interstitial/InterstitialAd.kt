/*
 * Stand-in for the Google Mobile Ads SDK's interstitial ad: every load ends in onAdFailedToLoad
 * with a no-fill error, on the main thread, so no instance is ever handed out.
 */
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

abstract class InterstitialAd {
    abstract var fullScreenContentCallback: FullScreenContentCallback?

    abstract fun show(activity: Activity)

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            LoadAdError.postToMain { callback.onAdFailedToLoad(LoadAdError.noFill()) }
        }
    }
}
