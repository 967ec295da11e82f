/*
 * Stand-in for the Google Mobile Ads SDK's app-open ad: every load ends in onAdFailedToLoad with
 * a no-fill error, on the main thread, so no instance is ever handed out.
 */
package com.google.android.gms.ads.appopen

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

abstract class AppOpenAd {
    abstract var fullScreenContentCallback: FullScreenContentCallback?

    abstract fun show(activity: Activity)

    abstract class AppOpenAdLoadCallback {
        open fun onAdLoaded(ad: AppOpenAd) {}
        open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String?, request: AdRequest, callback: AppOpenAdLoadCallback) {
            LoadAdError.postToMain { callback.onAdFailedToLoad(LoadAdError.noFill()) }
        }
    }
}
