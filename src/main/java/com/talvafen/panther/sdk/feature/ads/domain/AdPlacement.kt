/*
 * A plain enum of the ad slots, carrying no extra data.
 */
package com.talvafen.panther.sdk.feature.ads.domain

/**
 * The places in the app where an ad is shown.
 */
enum class AdPlacement {
    APP_START,
    HOME_NATIVE
}
