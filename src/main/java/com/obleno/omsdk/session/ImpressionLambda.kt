/*
 * Sends the OMSDK impression at most once per session, refuses once the session has finished, and
 * records the outcome through the session's impression log helpers.
 */
package com.obleno.omsdk.session

import com.obleno.common.log.DefaultLogger

class ImpressionLambda internal constructor(
  private val tracker: OmsdkSession
) {
  // Coroutine body: OMSDK Impression event send
  fun run() {
    if (tracker.sessionFinished || tracker.impressionSent) {
      tracker.logImpressionError()
      DefaultLogger.d(
        "OmsdkTracker",
        "onImpression(): SESSION FINISHED or Impression event already sent (NOT calling OMSDK impression event)"
      )
      return
    }
    DefaultLogger.i( "OmsdkTracker", "onImpression(): Calling OMSDK adEvents.impressionOccurred()")
    tracker.adEvents?.impressionOccurred()
    // Set even when adEvents is null, so any later call is refused.
    tracker.impressionSent = true
    tracker.logImpressionOk()
  }
}
