/*
 * Stand-in for the Google Mobile Ads SDK's rewarded ad: every load ends in onAdFailedToLoad with
 * a no-fill error, on the main thread, so no instance is ever handed out.
 */
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener

abstract class RewardedAd {
    abstract fun show(activity: Activity, listener: OnUserEarnedRewardListener)

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) {
            LoadAdError.postToMain { callback.onAdFailedToLoad(LoadAdError.noFill()) }
        }
    }
}
