/*
 * Holds main-thread dispatch through one shared Handler, and reads a creative's skip offset in
 * either of its two text forms.
 */
package com.ad.core.utils.phone

import android.os.Handler
import android.os.Looper
import com.ad.core.adFetcher.model.Creative
import com.ad.core.utils.common.extension.parseToDurationInDouble
import com.ad.core.utils.common.extension.parseToPercentInDouble

object UtilsPhone {
    /**
     * Created on first use and bound to the main looper, so blocks posted from any thread run
     * there in posting order.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** Runs the block now on the main thread, or posts it there from another thread. */
    fun runIfOnMainThread(block: () -> Unit) {
        // Comparing loopers tells whether the caller is already on the main thread; a posted block
        // runs later, after the caller has returned.
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }

    /**
     * The linear creative's skip offset in seconds: a time ("00:00:05") as is, a percentage of
     * [duration]; null when the creative has none.
     */
    fun getSkipOffsetFromStr(creative: Creative?, duration: Double?): Double? {
        val offset = creative?.linear?.skipOffset ?: return null
        // The time form is tried first; only text that isn't a time is read as a percent, and then
        // a null duration gives null.
        offset.parseToDurationInDouble()?.let { return it }
        val percent = offset.parseToPercentInDouble() ?: return null
        return duration?.let { it * percent.toDouble() }
    }
}
