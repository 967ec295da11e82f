/*
 * ConsentAppManager calls initialize once when it chooses the provider, then sets a listener
 * before each show. The provider calls that listener when the flow ends.
 */
package com.talvafen.panther.sdk.managers.consent

import androidx.fragment.app.FragmentActivity

/** A consent management platform: the banner at app start and the settings screen's consent entry. */
interface ConsentProvider {
    fun initialize(activity: FragmentActivity)

    fun setConsentListener(listener: ConsentListener)

    fun showAppStartConsent(activity: FragmentActivity)

    fun showSettingsConsent(activity: FragmentActivity)

    /** Whether the settings screen offers the consent settings. */
    fun showMenuAtSettings(): Boolean
}
