/*
 * Reports an error to the OMSDK ad session, typed VIDEO for video creatives and GENERIC otherwise;
 * a null adSession skips the call.
 */
package com.obleno.omsdk.session

import com.obleno.common.log.DefaultLogger
import com.iab.omid.library.adswizz.adsession.CreativeType
import com.iab.omid.library.adswizz.adsession.ErrorType

internal class AdSessionErrorLambda constructor(
  private val tracker: OmsdkSession,
  private val message: String
) {
  // Coroutine body: OMSDK AdSession.error() call
  fun run() {
    val errorType = if (tracker.creativeType == CreativeType.VIDEO) {
      ErrorType.VIDEO
    } else {
      ErrorType.GENERIC
    }

    // Blank means empty or whitespace-only; the log line below still prints the raw message, not
    // this substituted reason.
    val reason = if (message.isBlank()) {
      "(null message)"
    } else {
      message
    }

    DefaultLogger.e("OmsdkTracker", "onError(): Calling OMSDK adSession?.error() : $message")
    tracker.adSession?.error(errorType, reason)
  }
}
