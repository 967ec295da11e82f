/*
 * Stand-in for the InMobi ads SDK's native ad listener.
 */
package com.inmobi.ads.listeners

import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiNative

/**
 * Here only onAdLoadFailed fires; real InMobi also reports fills and clicks.
 */
abstract class NativeAdEventListener {
    open fun onAdLoadSucceeded(nativeAd: InMobiNative, adMetaInfo: AdMetaInfo) {}
    open fun onAdLoadFailed(nativeAd: InMobiNative, status: InMobiAdRequestStatus) {}
    open fun onAdFullScreenDisplayed(nativeAd: InMobiNative) {}
    open fun onAdFullScreenDismissed(nativeAd: InMobiNative) {}
    open fun onAdClicked(nativeAd: InMobiNative) {}
}
