package app.consent.actions

import kotlinx.coroutines.CoroutineScope

/**
 * SetConsentLambda encapsulates the suspending logic for setting a single consent action.
 * It uses captured values and flags. It delegates to ConsentManager.setConsent.
 *
 * @param label The label identifying the action.
 * @param type The regulation.
 * @param checked Flag passed on to ConsentManager.setConsent.
 */
class SetConsentLambda(
    private val label: String,
    private val type: RegulationType,
    private val checked: Boolean
) : suspend (CoroutineScope) -> Unit {
    /**
     * Sets the consent action via ConsentManager.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // All three values were fixed at construction. Running the same instance again repeats the
        // identical setConsent call.
        ConsentActions.manager.setConsent(label, type, checked)
    }
}
