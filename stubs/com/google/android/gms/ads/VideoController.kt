/*
 * Stand-in for the Google Mobile Ads SDK's VideoController. No ad is ever filled, so there is
 * never video content.
 */
package com.google.android.gms.ads

class VideoController {
    var videoLifecycleCallbacks: VideoLifecycleCallbacks? = null

    fun hasVideoContent(): Boolean = false

    abstract class VideoLifecycleCallbacks {
        open fun onVideoEnd() {}
    }
}
