/*
 * Forwards the stored GDPR flag to the CMP's GDPR handling call.
 */
package app.consent.sync

import com.inmobi.cmp.ChoiceCmp

internal class GdprHandlingTask(private val gdpr: Boolean) {

    suspend fun run() = ChoiceCmp.handleGDPR(gdpr)
}
