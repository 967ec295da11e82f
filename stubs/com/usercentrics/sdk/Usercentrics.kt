// Stand-in for the Usercentrics SDK (not served by any registry): initialisation, the ready status
// and the consent per service, kept in SharedPreferences. Only the members the app calls.
package com.usercentrics.sdk

import android.content.Context
import android.content.SharedPreferences
import com.usercentrics.sdk.errors.UsercentricsError
import com.usercentrics.sdk.models.common.UsercentricsLoggerLevel
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

data class UsercentricsOptions(
    val settingsId: String,
    val defaultLanguage: String,
    val loggerLevel: UsercentricsLoggerLevel = UsercentricsLoggerLevel.NONE,
    val consentMediation: Boolean = false,
)

data class UsercentricsServiceConsent(
    val templateId: String,
    val status: Boolean,
    val dataProcessor: String,
)

data class UsercentricsReadyStatus(
    val shouldCollectConsent: Boolean,
    val consents: List<UsercentricsServiceConsent>,
)

enum class UsercentricsUserInteraction { ACCEPT_ALL, DENY_ALL, GRANULAR }

data class UsercentricsConsentUserResponse(
    val userInteraction: UsercentricsUserInteraction,
    val consents: List<UsercentricsServiceConsent>,
    val controllerId: String,
)

object Usercentrics {

    private var store: ConsentStore? = null

    fun initialize(context: Context, options: UsercentricsOptions) {
        // options is ignored here: no settings are loaded for settingsId as the Usercentrics SDK
        // does, and the services are always the fixed SERVICES list.
        store = ConsentStore(context)
    }

    /** Ready at once: consent must be collected until every service has a saved choice. */
    fun isReady(
        onSuccess: (UsercentricsReadyStatus) -> Unit,
        onFailure: (UsercentricsError) -> Unit,
    ) {
        val store = store ?: return onFailure(UsercentricsError("Usercentrics is not initialized"))
        onSuccess(UsercentricsReadyStatus(!store.hasChoice(), store.consents()))
    }

    fun getInstance(): Usercentrics = this

    fun getUserSessionData(): String {
        val store = store ?: return ""
        val consents = JSONArray()
        store.consents().forEach {
            consents.put(JSONObject().put("templateId", it.templateId).put("status", it.status))
        }
        return JSONObject().put("controllerId", store.controllerId()).put("consents", consents).toString()
    }
}

/**
 * The services that the stand-in's settings hold (the real SDK loads them for the settings id):
 * the ones the app's consent code acts on.
 */
internal val SERVICES = listOf(
    "HkocEodjb7" to "Google Analytics 4",
    "audiospace-analytics" to "Audiospace Analytics",
)

/** The user's choice per service, kept across starts. */
internal class ConsentStore(context: Context) {
    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences("usercentrics_consents", Context.MODE_PRIVATE)

    fun hasChoice(): Boolean = SERVICES.all { (id, _) -> prefs.contains(id) }

    fun consents(): List<UsercentricsServiceConsent> =
        SERVICES.map { (id, name) -> UsercentricsServiceConsent(id, prefs.getBoolean(id, false), name) }

    fun controllerId(): String = prefs.getString(CONTROLLER_ID, null)
        ?: UUID.randomUUID().toString().also { prefs.edit().putString(CONTROLLER_ID, it).apply() }

    fun save(statusById: Map<String, Boolean>) {
        prefs.edit().apply { statusById.forEach { (id, status) -> putBoolean(id, status) } }.apply()
    }

    private companion object {
        const val CONTROLLER_ID = "controllerId"
    }
}
