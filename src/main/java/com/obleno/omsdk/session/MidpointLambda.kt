/*
 * Logs and forwards the midpoint event to OMSDK media events, skipping the call when mediaEvents
 * is null.
 */
package com.obleno.omsdk.session

import com.obleno.common.log.DefaultLogger

class MidpointLambda internal constructor(
  private val tracker: OmsdkSession
) {
  // Coroutine body: OMSDK MediaEvents.midpoint() call
  fun run() {
    DefaultLogger.i( "OmsdkTracker", "onMidpoint(): Calling OMSDK mediaEvents.midPoint()")
    tracker.mediaEvents?.midpoint()
  }
}
