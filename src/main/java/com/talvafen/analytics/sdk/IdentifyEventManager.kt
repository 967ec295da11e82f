/*
 * Builds an identify call for RudderstackAnalyticsManager from the trigger, the consent state read
 * at call time and the stored user type.
 */
package com.talvafen.analytics.sdk

import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.commons.managers.UserManager

/**
 * Tells RudderStack who the user is and whether they consented, whenever that changes.
 */
object IdentifyEventManager {

    /**
     * value is the string sent as the trigger trait; the enum name itself is not sent.
     */
    enum class Trigger(val value: String) {
        LOGOUT("logout"),
        ACCOUNT_DELETION("account_deletion"),
        CONSENT_CHANGE("consent_change"),
    }

    @JvmStatic
    fun triggerIdentify(trigger: Trigger) {
        // After a logout or an account deletion the user is anonymous again.
        val userId = when (trigger) {
            Trigger.LOGOUT, Trigger.ACCOUNT_DELETION -> ""
            else -> UserManager.user?.id?.toString() ?: ""
        }
        // user_type falls back to an empty string when nothing is stored under that key.
        RudderstackAnalyticsManager.identify(
            userId,
            mapOf(
                "trigger" to trigger.value,
                "consent_granted" to BALAnalytics.isConsentGranted(),
                "user_type" to BALSharedPreferencesManager.instance.sp.getString("user_type", ""),
            )
        )
    }
}
