/*
 * Logs a resume, then forwards it to the session's OMSDK media events; when those are null only
 * the log runs.
 */
package com.obleno.omsdk.session

import com.obleno.common.log.DefaultLogger

@Suppress("ktlint:standard:property-naming")
internal class ResumeAction(
    private val session: OmsdkSession,
) {
    fun execute() {
        DefaultLogger.i("OmsdkTracker", "onResume(): Calling OMSDK mediaEvents.resume()")
        session.mediaEvents?.resume()
    }
}
