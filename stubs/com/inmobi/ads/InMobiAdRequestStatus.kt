/*
 * Stand-in for the InMobi ads SDK's request status; the stand-in only ever answers no fill.
 */
package com.inmobi.ads

import android.os.Handler
import android.os.Looper

class InMobiAdRequestStatus private constructor(val message: String?) {
    internal companion object {
        val NO_FILL = InMobiAdRequestStatus("Ad request successful but no ad served.")

        /** Load answers arrive on the main thread, after the load call has returned. */
        fun postToMain(block: () -> Unit) {
            Handler(Looper.getMainLooper()).post(block)
        }
    }
}
