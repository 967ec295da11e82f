package com.talvafen.panther.sdk.feature.sleeptimer.manager

/** Posted on EventBus when the sleep timer is set ([time] minutes) or turned off. */
data class SleepTimerEvent(val enabled: Boolean, val time: Int)
