/*
 * Stand-in for the Appodeal consent SDK's manager. The consent service cannot be reached, so the
 * status stays Unknown, an info update fails and no form loads; the app's error paths then run.
 */
package com.appodeal.consent

import android.content.Context

object ConsentManager {
    @JvmStatic
    fun getStatus(): ConsentStatus = ConsentStatus.Unknown

    @JvmStatic
    fun requestConsentInfoUpdate(parameters: ConsentUpdateRequestParameters, callback: ConsentInfoUpdateCallback) {
        callback.onFailed(ConsentManagerError("Consent service unavailable"))
    }

    @JvmStatic
    fun load(context: Context, onLoaded: (ConsentForm) -> Unit, onFailed: (ConsentManagerError) -> Unit) {
        onFailed(ConsentManagerError("Consent service unavailable"))
    }

    @JvmStatic
    fun revoke(context: Context) {}
}
