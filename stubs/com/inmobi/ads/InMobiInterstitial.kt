/*
 * Stand-in for the InMobi ads SDK's interstitial (rewarded) ad: every load reports
 * onAdLoadFailed with no fill, on the main thread; showing an ad that never loaded reports
 * onAdDisplayFailed.
 */
package com.inmobi.ads

import android.content.Context
import com.inmobi.ads.listeners.InterstitialAdEventListener

class InMobiInterstitial(context: Context, placementId: Long, private var listener: InterstitialAdEventListener) {
    val isReady: Boolean get() = false

    /** Request extras only shape a real ad request; they are accepted and dropped. */
    fun setExtras(extras: Map<String, String>) {}

    fun setListener(listener: InterstitialAdEventListener) {
        this.listener = listener
    }

    fun load() {
        InMobiAdRequestStatus.postToMain { listener.onAdLoadFailed(this, InMobiAdRequestStatus.NO_FILL) }
    }

    fun show() {
        listener.onAdDisplayFailed(this)
    }
}
