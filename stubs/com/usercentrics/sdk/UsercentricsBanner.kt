// Stand-in for the Usercentrics SDK's consent banner (not served by any registry): a plain dialog
// with accept-all and deny-all buttons that saves the choice per service and reports it back.
package com.usercentrics.sdk

import android.app.AlertDialog
import android.content.Context

class BannerSettings

enum class PopupPosition { BOTTOM }

sealed class UsercentricsLayout {
    data class Popup(val position: PopupPosition) : UsercentricsLayout()
}

class UsercentricsBanner(
    private val context: Context,
    bannerSettings: BannerSettings? = null,
) {
    /**
     * bannerSettings is ignored here, while the Usercentrics banner styles itself from it.
     */
    private val store = ConsentStore(context)

    /** The banner: accept all or deny all; a dismissed banner answers null. */
    fun showFirstLayer(callback: (UsercentricsConsentUserResponse?) -> Unit) {
        builder(callback).setMessage("We use services that need your consent.").show()
    }

    /** The settings: the services with their saved choice, to change one by one or all at once. */
    fun showSecondLayer(callback: (UsercentricsConsentUserResponse?) -> Unit) {
        val consents = store.consents()
        val checked = consents.map { it.status }.toBooleanArray()
        builder(callback)
            .setMultiChoiceItems(consents.map { it.dataProcessor }.toTypedArray(), checked) { _, i, on ->
                checked[i] = on
            }
            .setNeutralButton("Save") { _, _ ->
                callback(save(UsercentricsUserInteraction.GRANULAR) { i -> checked[i] })
            }
            .show()
    }

    private fun builder(callback: (UsercentricsConsentUserResponse?) -> Unit) =
        AlertDialog.Builder(context)
            .setTitle("Privacy settings")
            .setPositiveButton("Accept all") { _, _ ->
                callback(save(UsercentricsUserInteraction.ACCEPT_ALL) { true })
            }
            .setNegativeButton("Deny all") { _, _ ->
                callback(save(UsercentricsUserInteraction.DENY_ALL) { false })
            }
            .setOnCancelListener { callback(null) }

    private fun save(
        interaction: UsercentricsUserInteraction,
        statusAt: (Int) -> Boolean,
    ): UsercentricsConsentUserResponse {
        store.save(SERVICES.withIndex().associate { (i, service) -> service.first to statusAt(i) })
        return UsercentricsConsentUserResponse(interaction, store.consents(), store.controllerId())
    }
}
