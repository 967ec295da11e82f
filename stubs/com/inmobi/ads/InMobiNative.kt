/*
 * Stand-in for the InMobi ads SDK's native ad: every load reports onAdLoadFailed with no fill, on
 * the main thread, so the ad is never ready.
 */
package com.inmobi.ads

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.inmobi.ads.listeners.NativeAdEventListener
import com.inmobi.ads.listeners.VideoEventListener

class InMobiNative(context: Context, placementId: Long, private val listener: NativeAdEventListener) {
    private var videoEventListener: VideoEventListener? = null

    val isReady: Boolean get() = false

    fun setVideoEventListener(listener: VideoEventListener) {
        videoEventListener = listener
    }

    /** The ad's view; an ad without fill has none. */
    fun getPrimaryViewOfWidth(context: Context, convertView: View?, parent: ViewGroup?, width: Int): View? = null

    fun load() {
        InMobiAdRequestStatus.postToMain { listener.onAdLoadFailed(this, InMobiAdRequestStatus.NO_FILL) }
    }

    fun destroy() {
        videoEventListener = null
    }
}
