package com.obleno.omsdk.session

import com.iab.omid.library.adswizz.adsession.media.InteractionType

@Suppress("ktlint:standard:property-naming")
/**
 * Command to record a user interaction event in OMSDK.
 *
 * Passes the given interaction type on to the session for recording.
 *
 */
internal class InteractionAction(
    private val session: OmsdkSession,
    private val interactionType: InteractionType,
) {
    /**
     * The session owns recording, so any state checks on an interaction live there, not here.
     */
    fun execute() {
        session.recordInteraction(interactionType)
    }
}
