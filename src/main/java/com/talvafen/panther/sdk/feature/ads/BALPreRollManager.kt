/*
 * Gates pre-roll playback: reading playPreRoll while it is true returns true once and turns it
 * off, and a main-looper Handler turns it back on after timerDurationS seconds. The shared object
 * is the companion's instance.
 */
package com.talvafen.panther.sdk.feature.ads

import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit

class BALPreRollManager {

    var timerDurationS: Long = -1
        set(value) {
            // A negative duration blocks pre-rolls, and scheduleTimer then posts no reset, so only
            // release() re-enables them.
            if (value < 0) playPreRoll = false
            field = value
        }

    // Reading the flag while it is set (re)starts the pre-roll cooldown timer
    var playPreRoll: Boolean = true
        get() {
            if (field) {
                scheduleTimer()
                return true
            }
            return false
        }

    private val handler = Handler(Looper.getMainLooper())
    private val resetRunnable: Runnable = Runnable {
        playPreRoll = true
        handler.removeCallbacks(resetRunnable)
    }

    companion object {
        private object SingletonHolder {
            val manager = BALPreRollManager()
        }

        val instance: BALPreRollManager by lazy {
            SingletonHolder.manager
        }
    }

    fun release() {
        playPreRoll = true
    }

    fun cancelTimer() {
        handler.removeCallbacks(resetRunnable)
    }

    private fun scheduleTimer() {
        handler.removeCallbacks(resetRunnable)
        when (timerDurationS) {
            // Zero means no cooldown, so every read returns true; 30 would post the reset after
            // 30000 ms.
            0L -> {
                playPreRoll = true
                return
            }

            in Long.MIN_VALUE..-1 -> {}
            else -> {
                val durationMs = TimeUnit.SECONDS.toMillis(timerDurationS)
                handler.postDelayed(resetRunnable, durationMs)
            }
        }
        playPreRoll = false
    }
}
