/*
 * Stand-in for the Google Mobile Ads SDK's native ad options.
 */
package com.google.android.gms.ads.nativead

import com.google.android.gms.ads.VideoOptions

class NativeAdOptions private constructor(val mediaAspectRatio: Int, val videoOptions: VideoOptions?) {
    class Builder {
        private var mediaAspectRatio = 0
        private var videoOptions: VideoOptions? = null
        fun setMediaAspectRatio(ratio: Int) = apply { mediaAspectRatio = ratio }
        fun setVideoOptions(options: VideoOptions) = apply { videoOptions = options }
        fun build() = NativeAdOptions(mediaAspectRatio, videoOptions)
    }

    companion object {
        const val NATIVE_MEDIA_ASPECT_RATIO_PORTRAIT = 3
    }
}
