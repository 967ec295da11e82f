package com.talvafen.panther.sdk.feature.ads

/**
 * Represents the supported ad providers for ad integration.
 * Use this enum when specifying ad providers in your ads configuration.
 */
enum class AdsProviderType {
    NONE,
    REVIVE,
    APPODEAL,
    ADMOB;

    companion object {
        fun fromProviderName(name: String?): AdsProviderType {
            // Matching ignores case, so "admob" and "AdMob" both give ADMOB; null, empty or
            // unknown names give NONE.
            return values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: NONE
        }
    }
}
