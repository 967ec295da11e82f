package app.consent.actions

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * SaveConsentLambda encapsulates the suspending logic for saving consent settings.
 * It uses captured references to the regulation and the portal features
 * and a user-defined tag. It delegates to ConsentManager.saveConsent.
 *
 * @param settingsRef Reference to the regulation.
 * @param stateRef Reference to the portal features state.
 * @param tag User-defined label for this consent save operation.
 * @param skipSettings Passed on negated to ConsentManager.saveConsent.
 */
class SaveConsentLambda(
    private val settingsRef: Ref.ObjectRef<RegulationType>,
    private val stateRef: Ref.ObjectRef<PortalFeatures>,
    private val tag: String,
    private val skipSettings: Boolean
) : suspend (CoroutineScope) -> Unit {
    /**
     * Saves the consent settings via ConsentManager.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Both refs are read when the block runs, not when it is built, so later assignments to
        // either ref are what get saved. skipSettings is inverted here, so true skips settings.
        ConsentActions.manager.saveConsent(
            settingsRef.element,
            stateRef.element,
            tag,
            !skipSettings
        )
    }
}
