/*
 * Logs and forwards a pause to OMSDK media events; nothing is sent when mediaEvents is null.
 */
package com.obleno.omsdk.session

import com.obleno.common.log.DefaultLogger

class PauseLambda internal constructor(
  private val tracker: OmsdkSession
) {
  // Coroutine body: OMSDK MediaEvents.pause() call
  fun run() {
    DefaultLogger.i( "OmsdkTracker", "onPause(): Calling OMSDK mediaEvents.pause()")
    tracker.mediaEvents?.pause()
  }
}
