/*
 * Requests a validated app-start ad for a background-return trigger, but only when the stored
 * app-start config names AdMob as its provider.
 */
package com.talvafen.panther.sdk.feature.ads

import android.app.Activity
import com.talvafen.panther.sdk.feature.ads.domain.AdsProvider
import com.talvafen.panther.sdk.feature.ads.domain.AppStartTrigger
import com.talvafen.panther.sdk.feature.ads.repository.AdsConfigRepository

internal suspend fun triggerAppStartOnForeground(activity: Activity) {
    val config = AdsConfigRepository.getAppStartConfig()
    // A null config or any other provider skips the ad entirely.
    if (config?.provider == AdsProvider.ADMOB) {
        AdsManager.showAppStartAdWithValidation(
            activity,
            AppStartTrigger.BACKGROUND_RETURN,
            AdsProvider.ADMOB,
            "app_start_admob_background"
        )
    }
}
