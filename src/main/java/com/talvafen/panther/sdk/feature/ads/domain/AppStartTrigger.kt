/*
 * A two-value enum that tells a fresh launch from a resume.
 */
package com.talvafen.panther.sdk.feature.ads.domain

/**
 * What started an app start ad: a fresh launch or a return from the background.
 */
enum class AppStartTrigger {
    COLD_START,
    BACKGROUND_RETURN
}
