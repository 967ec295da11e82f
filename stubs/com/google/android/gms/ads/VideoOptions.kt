/*
 * Stand-in for the Google Mobile Ads SDK's VideoOptions (native video settings).
 */
package com.google.android.gms.ads

class VideoOptions private constructor(val startMuted: Boolean, val customControlsRequested: Boolean) {
    class Builder {
        private var startMuted = true
        private var customControlsRequested = false
        fun setStartMuted(muted: Boolean) = apply { startMuted = muted }
        fun setCustomControlsRequested(requested: Boolean) = apply { customControlsRequested = requested }
        fun build() = VideoOptions(startMuted, customControlsRequested)
    }
}
