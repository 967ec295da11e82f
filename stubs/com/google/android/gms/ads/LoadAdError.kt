/*
 * Stand-in for the Google Mobile Ads SDK's LoadAdError. The stand-in SDK answers as a network
 * without fill, so every load fails with [noFill] (code 3, "No fill.").
 */
package com.google.android.gms.ads

import android.os.Handler
import android.os.Looper

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain) {
    internal companion object {
        fun noFill() = LoadAdError(3, "No fill.", "com.google.android.gms.ads")

        /** Load callbacks arrive on the main thread, after the load call has returned. */
        fun postToMain(block: () -> Unit) {
            Handler(Looper.getMainLooper()).post(block)
        }
    }
}
