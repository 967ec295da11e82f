/*
 * Stand-in for the Appodeal consent SDK's consent-info request.
 */
package com.appodeal.consent

import android.app.Activity

class ConsentUpdateRequestParameters(
    val activity: Activity,
    val appKey: String?,
    val tagForUnderAgeOfConsent: Boolean,
    val sdk: String,
    val sdkVersion: String,
)
