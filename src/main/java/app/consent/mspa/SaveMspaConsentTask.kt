/*
 * Sends the MSPA consent flow to the page whose id comes from the given view model, via
 * ConsentActions.goToPage.
 */
package app.consent.mspa

import app.consent.actions.ConsentActions
import app.consent.actions.RegulationType

class SaveMspaConsentTask(
    private val viewModel: MspaConsentViewModel
) {
    suspend fun run() {
        val sessionId = ConsentActions.sessionId

        ConsentActions.goToPage(RegulationType.MSPA, viewModel.pageId)
    }
}
