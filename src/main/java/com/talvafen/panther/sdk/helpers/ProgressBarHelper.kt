/*
 * One coroutine ticks once a second. It counts the close delay down, then shows the close button,
 * and fills the progress bar until the time is up. With a delay of 3 and a time of 5, the text
 * reads 3, 2, 1, the button shows at second 3, and onAutoClose runs after second 5. Cancelling the
 * returned Job stops the timers early.
 */
package com.talvafen.panther.sdk.helpers

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The timers of a full-screen ad: the progress bar fills over the ad's time, the close button shows
 * once its delay has passed (the text view counts the seconds down until then), and when the time
 * is up the ad closes itself. A time of 0 or less means no auto-close, a delay of 0 or less a close
 * button at once. The timers stop with [lifecycleScope].
 */
object ProgressBarHelper {

    fun setupProgressBarAndCloseButtonTimer(
        progressBar: ProgressBar,
        closeButton: View,
        closeTimerTextView: TextView,
        lifecycleScope: CoroutineScope,
        onAutoClose: () -> Unit,
        totalDurationSeconds: Int,
        closeButtonDelaySeconds: Int
    ): Job {
        // The maximum is at least 1, so a time of 0 or less never sets a zero maximum.
        progressBar.max = totalDurationSeconds.coerceAtLeast(1)
        progressBar.progress = 0
        progressBar.visibility = if (totalDurationSeconds > 0) View.VISIBLE else View.GONE
        closeButton.visibility = if (closeButtonDelaySeconds > 0) View.INVISIBLE else View.VISIBLE
        closeTimerTextView.visibility = if (closeButtonDelaySeconds > 0) View.VISIBLE else View.GONE
        return lifecycleScope.launch {
            var second = 0
            while (totalDurationSeconds <= 0 || second < totalDurationSeconds) {
                val left = closeButtonDelaySeconds - second
                if (left > 0) {
                    closeTimerTextView.text = left.toString()
                } else {
                    closeTimerTextView.visibility = View.GONE
                    closeButton.visibility = View.VISIBLE
                    // Without auto-close, nothing is left to count once the button shows.
                    if (totalDurationSeconds <= 0) return@launch
                }
                delay(1000)
                second++
                progressBar.progress = second
            }
            // If the delay is longer than the time, this runs before the button ever shows.
            onAutoClose()
        }
    }
}
