/*
 * Logs and forwards the playback-complete event to OMSDK media events; a null mediaEvents makes it
 * a no-op.
 */
package com.obleno.omsdk.session

import com.obleno.common.log.DefaultLogger

class MediaCompleteLambda internal constructor(
  private val tracker: OmsdkSession
) {
  // Coroutine body: OMSDK MediaEvents.complete() call
  fun run() {
    DefaultLogger.i( "OmsdkTracker", "onComplete(): Calling OMSDK mediaEvents.complete()")
    tracker.mediaEvents?.complete()
  }
}
