/*
 * Connects the Usercentrics consent SDK to the app's ConsentProvider contract. initialize has to
 * run before either show method, because both rely on the Usercentrics instance it sets up. At app
 * start, isReady decides between showing the first-layer banner and reusing stored consents, while
 * the settings path opens the second layer directly. Each path ends with the listener's
 * onConsentResult, whether consent was applied, the banner was dismissed or the SDK failed; the
 * listener set through setConsentListener is the only state the paths share.
 */
package com.talvafen.panther.sdk.managers.consent

import androidx.fragment.app.FragmentActivity
import com.talvafen.analytics.sdk.IdentifyEventManager
import com.talvafen.commons.managers.BALSharedPreferencesManager
import com.talvafen.panther.sdk.BALPlayer
import com.usercentrics.sdk.Usercentrics
import com.usercentrics.sdk.UsercentricsBanner
import com.usercentrics.sdk.UsercentricsConsentUserResponse
import com.usercentrics.sdk.UsercentricsOptions
import com.usercentrics.sdk.UsercentricsReadyStatus
import com.usercentrics.sdk.UsercentricsServiceConsent
import com.usercentrics.sdk.errors.UsercentricsError
import com.usercentrics.sdk.models.common.UsercentricsLoggerLevel
import timber.log.Timber

class UsercentricsConsentProvider : ConsentProvider {

    /**
     * Stays null until setConsentListener is called; any consent flow finished before then reports
     * its result to nobody.
     */
    private var listener: ConsentListener? = null

    override fun initialize(activity: FragmentActivity) {
        Usercentrics.initialize(
            activity,
            UsercentricsOptions(
                BALPlayer.userCentricsSettingsId.toString(),
                BALPlayer.languageCode.toString(),
                loggerLevel = UsercentricsLoggerLevel.NONE,
                consentMediation = true,
            ),
        )
    }

    override fun setConsentListener(listener: ConsentListener) {
        this.listener = listener
    }

    override fun showAppStartConsent(activity: FragmentActivity) {
        // The result arrives asynchronously in a callback, so a failure here still closes the flow
        // by notifying the listener rather than leaving the caller waiting.
        Usercentrics.isReady(
            onSuccess = { response ->
                handleReadyStatus(activity, response)
            },
            onFailure = { error ->
                handleConsentError(error)
            },
        )
    }

    override fun showSettingsConsent(activity: FragmentActivity) {
        val banner = UsercentricsBanner(activity, null)
        // A null response, when the banner is closed without a choice, is passed on and ends in a
        // bare onConsentResult without changing any consent.
        banner.showSecondLayer { response ->
            handleSettingsResponse(response)
        }
    }

    /**
     * Always true, so callers are told to offer the consent entry in their settings menu.
     */
    override fun showMenuAtSettings(): Boolean = true

    private fun handleReadyStatus(
        activity: FragmentActivity,
        readyStatus: UsercentricsReadyStatus,
    ) {
        // When the SDK does not need a new decision, the stored consents are applied without
        // showing any UI.
        if (readyStatus.shouldCollectConsent) {
            showFirstLayer(activity)
        } else {
            applyConsents(readyStatus.consents)
        }
    }

    private fun handleSettingsResponse(response: UsercentricsConsentUserResponse?) {
        if (response != null) {
            applyConsents(response.consents)
        } else {
            listener?.onConsentResult()
        }
    }

    private fun handleConsentError(error: UsercentricsError) {
        error.printStackTrace()
        listener?.onConsentResult()
    }

    private fun showFirstLayer(activity: FragmentActivity) {
        val banner = UsercentricsBanner(activity, null)
        banner.showFirstLayer { response ->
            handleConsentResponse(response)
        }
    }

    private fun handleConsentResponse(response: UsercentricsConsentUserResponse?) {
        if (response != null) {
            applyConsents(response.consents)
        } else {
            listener?.onConsentResult()
        }
    }

    private fun applyConsents(consents: List<UsercentricsServiceConsent>) {
        val list = ArrayList<String>()
        var triggerIdentify = false
        consents.forEach { consent ->
            list.add(consent.templateId)
            val id = UsercentricsTemplateId.from(consent.templateId)
            // This substring check on the processor name runs before the template lookup, so a
            // matching service never reaches the Google Analytics branch.
            if (consent.dataProcessor.contains("Audiospace Analytics")) {
                BALSharedPreferencesManager.applyBoolean("audiospace_consent_granted", consent.status)
            } else {
                when (id) {
                    UsercentricsTemplateId.GoogleAnalytics, UsercentricsTemplateId.GoogleAnalytics4 -> { // Google analytics
                        Timber.e("UserCentrics consent ${consent.status}")
                        // All four Google Analytics consent flags get the same status.
                        GoogleAnalyticsConsent.setConsentStatus(
                            consent.status,
                            consent.status,
                            consent.status,
                            consent.status,
                        )
                        // Only a flag is set inside the loop, so if both Google Analytics
                        // templates are present, identify still fires just once after it.
                        triggerIdentify = true
                    }

                    else -> { }
                }
            }
        }
        // The result is reported once, whichever services the consents hold.
        listener?.onConsentResult()
        Timber.e("UserCentrics list $list")
        if (triggerIdentify) IdentifyEventManager.triggerIdentify(IdentifyEventManager.Trigger.CONSENT_CHANGE)
    }

    enum class UsercentricsTemplateId(val id: String) {
        GoogleAnalytics("87JYasXPF"),
        GoogleAnalytics4("HkocEodjb7"),
        Unknown(""), ;

        companion object {
            fun from(id: String): UsercentricsTemplateId {
                // Any template id that isn't listed maps to Unknown and falls into the empty else
                // branch above.
                return values().find { it.id == id } ?: Unknown
            }
        }
    }
}
