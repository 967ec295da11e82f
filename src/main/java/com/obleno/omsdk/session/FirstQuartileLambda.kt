/*
 * Logs and forwards the first-quartile playback event to the session's OMSDK media events, doing
 * nothing if mediaEvents is null.
 */
package com.obleno.omsdk.session

import com.obleno.common.log.DefaultLogger

class FirstQuartileLambda internal constructor(
  private val tracker: OmsdkSession
) {
  // Coroutine body: OMSDK MediaEvents.firstQuartile() call
  fun run() {
    DefaultLogger.i( "OmsdkTracker", "onFirstQuartile(): Calling OMSDK mediaEvents.firstQuartile()")
    tracker.mediaEvents?.firstQuartile()
  }
}
