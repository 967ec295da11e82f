/*
 * Moves the GDPR consent flow to a page through ConsentActions.goToPage, passing the view model's
 * columnCount as the page value.
 */
package app.consent.viewmodel

import app.consent.actions.ConsentActions
import app.consent.actions.RegulationType

class SaveGdprConsentTask(private val viewModel: ConsentViewModel) {
    suspend fun run() {
        val sessionId = ConsentActions.sessionId
        
        ConsentActions.goToPage(RegulationType.GDPR, viewModel.columnCount)
    }
}
