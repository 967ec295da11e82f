/*
 * Ad network names, plus a lenient parser from free text.
 */
package com.talvafen.panther.sdk.feature.ads.domain

/**
 * The ad networks a placement can be filled by; NONE stands for an unknown or missing name.
 */
enum class AdsProvider {
    NONE,
    REVIVE,
    INMOBI,
    ADMOB,
    APPODEAL;

    companion object {
        /**
         * Matches ignoring case, so "admob" gives ADMOB; a null or unknown name gives NONE.
         */
        fun fromString(name: String?): AdsProvider =
            values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: NONE
    }
}
