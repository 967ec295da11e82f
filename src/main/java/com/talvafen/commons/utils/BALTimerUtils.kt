/*
 * Keeps a start time per label in a concurrent map and logs the elapsed time when end is called
 * with the same label.
 */
package com.talvafen.commons.utils

import android.os.SystemClock
import timber.log.Timber
import java.util.concurrent.ConcurrentHashMap

/** Logs how long a labelled step took, from start(label) to end(label). */
object BALTimerUtils {
    private val starts = ConcurrentHashMap<String, Long>()

    @JvmStatic
    fun start(label: String) {
        starts[label] = SystemClock.elapsedRealtime()
    }

    @JvmStatic
    fun end(label: String) {
        // Each start is removed when read, so an end without a start, or a second end, logs
        // nothing.
        val start = starts.remove(label) ?: return
        Timber.d("$label: ${SystemClock.elapsedRealtime() - start} ms")
    }
}
