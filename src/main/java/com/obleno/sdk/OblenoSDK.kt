/*
 * Thin facade over AdSDK: initialize and cleanup pass straight through, and @JvmStatic lets Java
 * call them without INSTANCE.
 */
package com.obleno.sdk

import android.content.Context
import com.ad.core.AdSDK

/** The SDK's entry point for the app: start it before requesting ads, clean it up when done. */
object OblenoSDK {
    @JvmStatic
    fun initialize(context: Context) {
        AdSDK.initialize(context)
    }

    @JvmStatic
    fun cleanup() {
        AdSDK.cleanup()
    }
}
