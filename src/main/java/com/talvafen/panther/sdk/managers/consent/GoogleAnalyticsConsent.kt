/*
 * Maps each of four consent flags to GRANTED or DENIED and hands all four to Firebase Analytics in
 * one setConsent call. Every call therefore sets all four types, never just one.
 */
package com.talvafen.panther.sdk.managers.consent

import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics

/** Hands the user's Google Analytics consent to Firebase Analytics (consent mode). */
object GoogleAnalyticsConsent {
    fun setConsentStatus(
        analyticsStorage: Boolean,
        adStorage: Boolean,
        adUserData: Boolean,
        adPersonalization: Boolean,
    ) {
        // A local helper: true becomes GRANTED and false becomes DENIED, the only two states ever
        // sent.
        fun status(granted: Boolean) =
            if (granted) FirebaseAnalytics.ConsentStatus.GRANTED else FirebaseAnalytics.ConsentStatus.DENIED
        Firebase.analytics.setConsent(
            mapOf(
                FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE to status(analyticsStorage),
                FirebaseAnalytics.ConsentType.AD_STORAGE to status(adStorage),
                FirebaseAnalytics.ConsentType.AD_USER_DATA to status(adUserData),
                FirebaseAnalytics.ConsentType.AD_PERSONALIZATION to status(adPersonalization),
            )
        )
    }
}
