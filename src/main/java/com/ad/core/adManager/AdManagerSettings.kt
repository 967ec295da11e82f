/*
 * Collects ad manager settings through a mutable Builder whose properties can be read from outside
 * but changed only through its fluent methods. Each of these methods returns the builder through
 * apply, so calls can be chained. build() then reads the builder's current values into an
 * AdManagerSettings whose properties are all read-only. Settings can come only from build(),
 * because the constructor is private.
 */
package com.ad.core.adManager

import com.ad.core.cache.AssetQuality
import com.ad.core.cache.CachePolicy
import com.obleno.common.AdPlayer
import com.obleno.common.MediaPlayerState
import com.obleno.common.log.AdLogger
import com.obleno.common.log.LogType

class AdManagerSettings private constructor(
    val adPlayerInstance: AdPlayer?,
    val mediaPlayerStateInstance: MediaPlayerState?,
    val cachePolicy: Set<CachePolicy>,
    val assetQuality: AssetQuality,
    val enqueueEnabled: Boolean,
    val videoViewId: Int?,
    val maxBitRate: Int?,
    val timeoutIntervalForResources: Double?,
    val automaticallyManageAudioFocus: Boolean
) {
    class Builder {
        var adPlayerInstance: AdPlayer? = null
            private set
        var mediaPlayerStateInstance: MediaPlayerState? = null
            private set
        /**
         * Typed as Set but created as a mutable set, which is why addCachePolicy and
         * removeCachePolicy check for MutableSet before changing it. build() passes this same set
         * object on to the settings it creates.
         */
        var cachePolicy: Set<CachePolicy> = mutableSetOf()
            private set
        var assetQuality: AssetQuality = AssetQuality.HIGH
            private set
        var enqueueEnabled: Boolean = true
            private set
        var videoViewId: Int? = null
            private set
        var maxBitRate: Int? = null
            private set
        var timeoutIntervalForResources: Double? = null
            private set
        var automaticallyManageAudioFocus: Boolean = false
            private set

        /**
         * The check only logs an error and does not stop the assignment, so both adPlayerInstance
         * and mediaPlayerStateInstance can end up set. mediaPlayerStateInstance does the same
         * check in reverse.
         */
        fun adPlayerInstance(adsPlayerInstance: AdPlayer) = apply{
            if (mediaPlayerStateInstance != null) {
                AdLogger.log(
                    LogType.e,
                    "AdManagerSettings",
                    "mediaPlayerStateInstance is already set !"
                )
            }
            adPlayerInstance = adsPlayerInstance
        }

        fun mediaPlayerStateInstance(mediaPlayerState: MediaPlayerState) = apply {
            if (adPlayerInstance != null) {
                AdLogger.log(
                    LogType.e,
                    "AdManagerSettings",
                    "adPlayerInstance is already set !"
                )
            }
            mediaPlayerStateInstance = mediaPlayerState
        }

        fun automaticallyManageAudioFocus(automaticallyManageAudioFocus: Boolean) = apply {
            this.automaticallyManageAudioFocus = automaticallyManageAudioFocus
        }

        /**
         * Set semantics apply: adding a policy that is already present leaves the set unchanged,
         * and removing one that is absent does nothing.
         */
        fun addCachePolicy(cachePolicy: CachePolicy) = apply {
            this.cachePolicy.let {
                if (it is MutableSet<CachePolicy>) {
                    it.add(cachePolicy)
                }
            }
        }

        fun removeCachePolicy(cachePolicy: CachePolicy) = apply {
            this.cachePolicy.let {
                if (it is MutableSet<CachePolicy>) {
                    it.remove(cachePolicy)
                }
            }
        }

        fun assetQuality(assetQuality: AssetQuality) =  apply {
            this.assetQuality = assetQuality
        }

        fun enqueueEnabled(enqueueEnabled: Boolean) = apply {
            this.enqueueEnabled = enqueueEnabled
        }

        fun videoViewId(videoViewId: Int) = apply {
            this.videoViewId = videoViewId
        }

        /**
         * Only values above zero are stored. For example, 0 or -500 prints a message and leaves
         * maxBitRate at its previous value, which is null by default. Both messages go to standard
         * output through println, not through AdLogger.
         */
        fun preferredMaxBitrate(bitrate: Int) = apply {
            if (bitrate > 0) {
                this.maxBitRate = bitrate
                println("Setting bitrate will over shadow assetQuality settings")
            } else println("Bitrate should be a positive non-zero number")

        }

        fun timeoutIntervalForResource(timeoutIntervalForResources: Double) = apply {
            this.timeoutIntervalForResources = timeoutIntervalForResources
        }

        /**
         * Defaults for any value never set: HIGH asset quality, enqueue enabled, audio focus not
         * managed automatically, an empty cache policy set, and null for the rest.
         */
        fun build() = AdManagerSettings(
            adPlayerInstance,
            mediaPlayerStateInstance,
            cachePolicy,
            assetQuality,
            enqueueEnabled,
            videoViewId,
            maxBitRate,
            timeoutIntervalForResources,
            automaticallyManageAudioFocus
        )
    }
    override fun toString() = "AdManagerSettings (adPlayerInstance = ${adPlayerInstance}, " +
            "mediaPlayerInstance=${mediaPlayerStateInstance}, " +
            "cachePolicy = ${cachePolicy}, assetQuality = ${assetQuality}, enqueueEnabled = ${enqueueEnabled}" +
            ", videoViewId = ${videoViewId}, maxBitrate = ${maxBitRate}, " +
            "timeoutIntervalForResources = ${timeoutIntervalForResources}, automaticallyManageAudioFocus = $automaticallyManageAudioFocus)"
}
