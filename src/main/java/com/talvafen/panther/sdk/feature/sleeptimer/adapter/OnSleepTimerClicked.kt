/*
 * Callback through which the sleep timer list reports the chosen time.
 */
package com.talvafen.panther.sdk.feature.sleeptimer.adapter

/** A time chosen in the sleep timer list, in minutes (0 turns the timer off). */
interface OnSleepTimerClicked {
    fun onClickSleepTimer(time: Int)
}
