package com.ad.core.streaming

import com.obleno.common.AdPlayer

/**
 *
 * Sets up settings that streaming ad manager uses during playout.
 *
 * @param adPlayerInstance [AdPlayer] instance
 * @param enqueueEnabled Enqueue enabled/disabled
 * @param videoViewId video view id for showing visual linear ads
 * @param automaticallySecureConnectionForAdURL Secure connection for ad URL enabled/disabled
 * @param automaticallyManageAudioFocus Automatic audio focus management enabled/disabled
 * @param dvrEnabled When enabled, enqueue is disabled
 */
class AdManagerStreamingSettings private constructor(
    val adPlayerInstance : AdPlayer?,
    val enqueueEnabled: Boolean,
    val videoViewId : Int?,
    val dvrEnabled: Boolean,
    val automaticallySecureConnectionForAdURL: Boolean,
    val automaticallyManageAudioFocus: Boolean)
{


    /**
     * All setters return the builder, so calls chain, and the fields can only be changed through
     * these setters.
     */
    class Builder {
        var adPlayerInstance: AdPlayer? = null
            private set
        var enqueueEnabled = false
            private set
        var videoViewId : Int? = null
            private set
        var dvrEnabled = false
            private set
        var automaticallyManageAudioFocus = false
            private set
        /**
         * Secure ad URLs are on unless turned off, while every other flag starts off.
         */
        var automaticallySecureConnectionForAdURL = true
            private set

        fun adPlayerInstance(adsPlayerInstance : AdPlayer) = apply { this.adPlayerInstance = adsPlayerInstance }
        fun enqueueEnabled(b : Boolean) = apply { this.enqueueEnabled = b }
        fun videoViewId(i : Int) = apply { this.videoViewId = i }
        /**
         * Turning DVR on clears enqueue, but a later enqueueEnabled(true) sets it again on the
         * builder.
         */
        fun dvrEnabled(d : Boolean) = apply {
            dvrEnabled = d
            if (dvrEnabled)
            {
                println("AdManagerStreamingSettings: enqueue is disabled automatically when dvr functionality is enabled")
                this.enqueueEnabled = false
            }
        }
        fun automaticallySecureConnectionForAdURL(e: Boolean) = apply { this.automaticallySecureConnectionForAdURL = e }
        fun automaticallyManageAudioFocus(f: Boolean) = apply { this.automaticallyManageAudioFocus = f }

        /**
         * DVR wins over enqueue no matter the call order. For example, dvrEnabled(true) then
         * enqueueEnabled(true) still builds with enqueue false.
         */
        fun build() =
            AdManagerStreamingSettings(
                adPlayerInstance,
                if (dvrEnabled) false else enqueueEnabled,
                videoViewId,
                dvrEnabled,
                automaticallySecureConnectionForAdURL,
                automaticallyManageAudioFocus)
    }

    /**
     * adPlayerInstance prints through its own toString, so the output depends on the AdPlayer
     * implementation.
     */
    override fun toString(): String {
        return "AdManagerStreamingSettings (adPlayerInstance = $adPlayerInstance, enqueueEnabled = $enqueueEnabled, videoViewId = $videoViewId, automaticallySecureConnectionForAdURL = $automaticallySecureConnectionForAdURL, automaticallyManageAudioFocus = ${automaticallyManageAudioFocus})"
    }
}
