/*
 * Keeps play time as banked milliseconds plus the stretch since runningSince, measured in uptime
 * so wall-clock changes don't affect it; each method returns early when its flag already has the
 * requested value.
 */
package com.obleno.core.manager

import com.obleno.common.Utils

/**
 * Measures an ad's continuous play time: the clock runs between startRecordingContinuousPlay and
 * stopRecordingContinuousPlay, and stands still while buffering (or paused, which the managers
 * handle as buffering). [checkNow] gives the seconds played so far, or null when not recording.
 * The callbacks are told when buffering starts and ends.
 */
class BufferingController(
    private val bufferingStartCallback: (() -> Unit)? = null,
    private val bufferingEndCallback: (() -> Unit)? = null
) {
    private var recording = false
    private var buffering = false
    private var playedMillis = 0L
    private var runningSince = 0L

    /**
     * A second start while recording is ignored and does not reset the count.
     */
    fun startRecordingContinuousPlay() {
        if (recording) return
        recording = true
        playedMillis = 0L
        runningSince = Utils.uptimeMillis
    }

    fun stopRecordingContinuousPlay() {
        if (!recording) return
        // While buffering, the running stretch was already banked by startBuffering, so it isn't
        // added twice.
        if (!buffering) playedMillis += Utils.uptimeMillis - runningSince
        recording = false
    }

    fun startBuffering() {
        if (buffering) return
        buffering = true
        // Banks the running stretch; e.g. recording from 0 ms, buffering at 3000 banks 3000,
        // stopBuffering at 5000 restarts the clock, and checkNow at 7000 gives (3000 + 2000) /
        // 1000 = 5.0.
        if (recording) playedMillis += Utils.uptimeMillis - runningSince
        bufferingStartCallback?.invoke()
    }

    fun stopBuffering() {
        if (!buffering) return
        buffering = false
        // The clock restarts even when not recording, and the callbacks fire only on a real change
        // of state.
        runningSince = Utils.uptimeMillis
        bufferingEndCallback?.invoke()
    }

    /**
     * After stopRecordingContinuousPlay the banked time stays but this returns null until
     * recording starts again, which resets it to zero.
     */
    fun checkNow(): Double? {
        if (!recording) return null
        val millis = if (buffering) playedMillis else playedMillis + Utils.uptimeMillis - runningSince
        return millis / 1000.0
    }
}
