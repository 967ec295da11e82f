/*
 * Holds immutable options for AdPodcastManager, which can only be produced through Builder because
 * the constructor is private. Builder starts with no player, no download conditions, secure ad
 * URLs on and audio focus management off. Each setter overwrites its field and returns the same
 * builder.
 */
package com.ad.core.podcast

import com.obleno.common.AdPlayer

class AdPodcastManagerSettings private constructor(
    val adPlayerInstance: AdPlayer?,
    val conditions: Set<DownloadCondition>?,
    val automaticallySecureConnectionForAdURL: Boolean,
    val automaticallyManageAudioFocus:  Boolean,
) {
    override fun toString(): String {
        return "AdPodcastManagerSettings (adPlayerInstance = $adPlayerInstance, conditions = $conditions, " +
            "automaticallySecureConnectionForAdURL = $automaticallySecureConnectionForAdURL, " +
            "automaticallyManageAudioFocus = $automaticallyManageAudioFocus)"
    }

    class Builder {
        var adPlayerInstance: AdPlayer? = null
            private set
        var conditions: Set<DownloadCondition>? = null
            private set
        /**
         * Defaults to true, which matches the manager's own fallback when settings are null.
         */
        var automaticallySecureConnectionForAdURL: Boolean = true
            private set
        /**
         * Defaults to false, which is also the manager's fallback when settings are null.
         */
        var automaticallyManageAudioFocus: Boolean = false
            private set

        fun adPlayerInstance(adsPlayerInstance: AdPlayer): Builder {
            this.adPlayerInstance = adsPlayerInstance
            return this
        }

        fun withDownloadConditions(conditions: Set<DownloadCondition>): Builder {
            this.conditions = conditions
            return this
        }

        fun automaticallySecureConnectionForAdURL(automaticallySecureConnectionForAdURL: Boolean): Builder {
            this.automaticallySecureConnectionForAdURL = automaticallySecureConnectionForAdURL
            return this
        }

        fun automaticallyManageAudioFocus(automaticallyManageAudioFocus: Boolean): Builder {
            this.automaticallyManageAudioFocus = automaticallyManageAudioFocus
            return this
        }

        /**
         * Can be called repeatedly. Each call makes a new settings object from the current values,
         * so later setter calls do not change earlier results.
         */
        fun build(): AdPodcastManagerSettings {
            return AdPodcastManagerSettings(
                adPlayerInstance, conditions, automaticallySecureConnectionForAdURL, automaticallyManageAudioFocus
            )
        }
    }
}
