/*
 * Decides whether a pre-roll ad may play and spaces those plays out. Reading playPreRoll while it
 * is true returns true, but it also arms a main-thread timer that holds the flag false for
 * timerDurationS seconds. A duration of zero leaves the flag true on every read, and a negative
 * duration turns it off. One shared instance is reached through the companion.
 */
package com.talvafen.panther.sdk.feature.ads.legacy

import android.os.Handler
import android.os.Looper
import java.util.concurrent.TimeUnit

class BALPreRollManager {
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Runs on the main looper once the delay has passed, and opens the gate again for the next
     * read.
     */
    private val timeoutRunnable: Runnable = Runnable {
        this.playPreRoll = true
        handler.removeCallbacks(this.timeoutRunnable)
    }
    var timerDurationS = -1L
        set(value) {
            if (value < 0L) {
                this.playPreRoll = false
            }
            field = value
        }

    var playPreRoll: Boolean = true
        get() {
            if (field) {
                scheduleTimer()
                return true
            } else {
                return false
            }
        }
        set

    fun scheduleTimer() {
        handler.removeCallbacks(this.timeoutRunnable)
        val duration = this.timerDurationS
        // With 30, for example, the first read returns true, and later reads return false until
        // this runnable fires 30 seconds afterwards.
        if (duration > 0) {
            handler.postDelayed(this.timeoutRunnable, TimeUnit.SECONDS.toMillis(duration))
        } else if (duration == 0L) {

            this.playPreRoll = true
            return
        }

        this.playPreRoll = false
    }

    fun release() {

        this.playPreRoll = true
    }

    fun cancelTimer() {
        handler.removeCallbacks(this.timeoutRunnable)
    }

    companion object {

        @get:JvmName("instanceValue")
        val instance: BALPreRollManager by lazy {
            SingletonHolder.getManager()
        }

        fun getInstance(): BALPreRollManager = instance
    }

    private object SingletonHolder {
        private val manager = BALPreRollManager()

        fun getManager(): BALPreRollManager {
            return manager
        }
    }
}
