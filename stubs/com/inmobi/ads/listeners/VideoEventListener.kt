/*
 * Stand-in for the InMobi ads SDK's native video listener (the stand-in never plays video).
 */
package com.inmobi.ads.listeners

import com.inmobi.ads.InMobiNative

abstract class VideoEventListener {
    open fun onVideoCompleted(nativeAd: InMobiNative) {}
}
