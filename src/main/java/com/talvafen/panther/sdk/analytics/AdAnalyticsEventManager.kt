/*
 * Maps the caller's enum choices to their strings and packs them, with the optional ids, screen
 * name and eCPM, into an ad model. It then tracks that model through the shared analytics instance
 * under the chosen event's name.
 */
package com.talvafen.panther.sdk.analytics

import com.talvafen.analytics.sdk.BALAnalytics
import com.talvafen.panther.sdk.analytics.entities.AnalyticsAdEventModel
import com.talvafen.panther.sdk.analytics.entities.AnalyticsGenericModel

/**
 * Sends the analytics event of a shown or clicked ad (any provider, any placement).
 */
object AdAnalyticsEventManager {

    enum class EventType(val event: String) {
        AD_DISPLAYED("bal.ad.displayed"),
        AD_CLICKED("bal.ad.clicked")
    }

    enum class AdType(val value: String) {
        NATIVE("native"),
        APPOPENAD("app_open_ad"),
        REVIVE("revive")
    }

    enum class AdProvider(val value: String) {
        REVIVE("revive"),
        ADMOB("admob"),
        INMOBI("inmobi"),
        APPODEAL("appodeal")
    }

    enum class AdPlacement(val value: String) {
        APP_START("app_start"),
        PRE_ROLL("pre_roll"),
        HOME_SCREEN("home_screen")
    }

    /**
     * Only placementId has no default, though it may be null. Example: AD_CLICKED, NATIVE, ADMOB,
     * HOME_SCREEN tracks bal.ad.clicked with native, admob and home_screen.
     */
    fun launchAnalyticsEvent(
        eventType: EventType,
        adType: AdType,
        adProvider: AdProvider,
        adPlacement: AdPlacement,
        placementId: String?,
        adProviderId: String? = null,
        screenName: String? = null,
        predictedEcpm: Double? = null
    ) {
        val ad = AnalyticsAdEventModel(
            adType = adType.value,
            adProvider = adProvider.value,
            placement = adPlacement.value,
            placementId = placementId,
            adProviderId = adProviderId,
            screenName = screenName,
            predictedEcpm = predictedEcpm
        )
        // The ad model is passed in as the ad field of a generic model.
        BALAnalytics.instance.track(eventType.event, AnalyticsGenericModel(ad = ad))
    }
}
