/*
 * Logs the third-quartile point and forwards it to the session's OMSDK media events; nothing is
 * sent when they are null.
 */
package com.obleno.omsdk.session

import com.obleno.common.log.DefaultLogger

@Suppress("ktlint:standard:property-naming")
internal class ThirdQuartileAction(
    private val session: OmsdkSession,
) {
    fun execute() {
        DefaultLogger.i("OmsdkTracker", "onThirdQuartile(): Calling OMSDK mediaEvents.thirdQuartile()")
        session.mediaEvents?.thirdQuartile()
    }
}
