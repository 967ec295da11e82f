package com.talvafen.panther.sdk.managers.consent

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.talvafen.panther.sdk.BALPlayer

/**
 * Runs the consent platform that the settings choose: Usercentrics when BALPlayer has a
 * Usercentrics settings id, else none (the start then goes on at once).
 */
class ConsentAppManager private constructor() {

    private var provider: ConsentProvider? = null

    companion object {
        @JvmField
        val instance: ConsentAppManager = ConsentAppManager()

        @JvmStatic
        fun getInstance(): ConsentAppManager = instance

        /** Picks and initialises the provider; call once the config is loaded. */
        @JvmStatic
        fun initProvider(activity: FragmentActivity) {
            val settingsId = BALPlayer.userCentricsSettingsId
            instance.provider = if (settingsId.isNotEmpty() && settingsId != "null") {
                UsercentricsConsentProvider().also { it.initialize(activity) }
            } else null
        }
    }

    /** Shows the app-start consent when the provider asks for it; [onDone] runs once afterwards. */
    fun setupConsentForm(activity: Activity, onDone: () -> Unit) {
        val current = provider
        if (current == null || activity !is FragmentActivity) {
            onDone()
            return
        }
        current.setConsentListener(onceListener(onDone))
        current.showAppStartConsent(activity)
    }

    fun showMenuAtSettings(): Boolean = provider?.showMenuAtSettings() ?: false

    fun showConsentSettings(activity: FragmentActivity, onDone: () -> Unit) {
        val current = provider ?: return onDone()
        current.setConsentListener(onceListener(onDone))
        current.showSettingsConsent(activity)
    }

    // A provider may report a result more than once; the flow goes on only once.
    private fun onceListener(onDone: () -> Unit) = object : ConsentListener {
        private var done = false
        override fun onConsentResult() {
            if (done) return
            done = true
            onDone()
        }
    }
}
