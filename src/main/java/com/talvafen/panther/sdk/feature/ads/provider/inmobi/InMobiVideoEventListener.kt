/*
 * Adapts InMobi's VideoEventListener to a plain callback, overriding only the completion event.
 */
package com.talvafen.panther.sdk.feature.ads.provider.inmobi

import com.inmobi.ads.InMobiNative
import com.inmobi.ads.listeners.VideoEventListener

/** Hands the end of a native ad's video on to [onVideoCompleted]. */
internal class InMobiVideoEventListener(private val onVideoCompleted: () -> Unit) : VideoEventListener() {
    override fun onVideoCompleted(nativeAd: InMobiNative) {
        onVideoCompleted()
    }
}
