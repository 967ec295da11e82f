package com.obleno.omsdk.session

import com.obleno.common.log.DefaultLogger
import com.iab.omid.library.adswizz.adsession.AdSession

/**
 * Command to shutdown and cleanup OMSDK session.
 *
 * Finishes the OMSDK ad session, marks the session as shutdown, and clears the
 * media events' session reference.
 *
 */
@Suppress("ktlint:standard:property-naming")
internal class ShutdownAction(
    private val session: OmsdkSession,
) {
    fun execute() {
        DefaultLogger.d("OmsdkTracker", "shutdown(): Calling OMSDK adSession.finish()")

        // Finish is logged and called only when an ad session exists.
        session.adSession?.let {
            session.logSessionFinish()
            it.finish()
        }

        // Shutdown is marked even when no ad session existed, so the session ends up shut down in
        // every case.
        session.isShutdown = true
        session.mediaEvents?.session = null
    }
}
