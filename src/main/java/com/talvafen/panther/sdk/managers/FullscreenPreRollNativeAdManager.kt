/*
 * Holds one prefetched Appodeal native ad for the pre-roll and whether it is image-only. fetchAds
 * fills it; resetAd clears it so a later fetch can load another.
 */
package com.talvafen.panther.sdk.managers

import com.appodeal.ads.NativeAd
import com.talvafen.panther.sdk.BALPlayer
import com.talvafen.panther.sdk.feature.ads.OwnAdsManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object FullscreenPreRollNativeAdManager {

    var ad: NativeAd? = null
        private set
    var isNativeAdImage: Boolean = false
        private set

    fun fetchAds() {
        if (BALPlayer.isAppodealEnabled() && OwnAdsManager.isPreRollFallbackExist()) {
            // Runs on Main in GlobalScope, so the loop stops only once an ad is obtained.
            GlobalScope.launch(Dispatchers.Main) {
                // Retry every 3 seconds until an ad is available
                while (ad == null) {
                    ad = BALAppodealManager.getNativeAd()
                    isNativeAdImage = ad?.containsVideo() == false
                    delay(3000)
                }
            }
        }
    }

    fun resetAd() {
        ad = null
        isNativeAdImage = false
    }
}
