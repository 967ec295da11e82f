/*
 * Stand-in for the InMobi ads SDK's entry point (the SDK is not served by the registry):
 * initialisation succeeds at once.
 */
package com.inmobi.sdk

import android.content.Context
import org.json.JSONObject

object InMobiSdk {
    const val IM_GDPR_CONSENT_AVAILABLE = "gdpr_consent_available"

    @JvmStatic
    fun init(context: Context, accountId: String, consent: JSONObject?, listener: SdkInitializationListener) {
        listener.onInitializationComplete(null)
    }

    @JvmStatic
    fun setIsAgeRestricted(restricted: Boolean) {}

    @JvmStatic
    fun setLogLevel(level: LogLevel) {}

    enum class LogLevel { DEBUG }
}
