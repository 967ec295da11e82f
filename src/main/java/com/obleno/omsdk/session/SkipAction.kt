/*
 * Reports a skip to the session's OMSDK media events, but only while the session is active.
 */
package com.obleno.omsdk.session

import com.obleno.common.log.DefaultLogger

@Suppress("ktlint:standard:property-naming")
internal class SkipAction(
    private val session: OmsdkSession,
) {
    fun execute() {
        // Inactive sessions get neither the log nor the call.
        if (session.isSessionActive()) {
            DefaultLogger.i("OmsdkTracker", "onSkip(): Calling OMSDK mediaEvents.skipped()")
            session.mediaEvents?.skipped()
        }
    }
}
