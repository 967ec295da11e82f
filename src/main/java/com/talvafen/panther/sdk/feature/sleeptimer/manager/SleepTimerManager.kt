/*
 * Keeps a single pending Runnable on a Handler for the main thread as the timer, and
 * isSleepTimerActivated reports whether one is pending. Starting replaces any pending runnable and
 * cancelling removes it. Both post a SleepTimerEvent so listeners can update. When the delay
 * passes, the runnable clears itself, pauses the player service if there is one, and posts a
 * disabled event.
 */
package com.talvafen.panther.sdk.feature.sleeptimer.manager

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.talvafen.commons.others.SingletonHolder
import com.talvafen.panther.sdk.feature.player.manager.BALPlayerManager
import org.greenrobot.eventbus.EventBus

/**
 * The sleep timer: once set, the player service pauses playback when the chosen minutes have passed.
 */
class SleepTimerManager private constructor(context: Context) {

    companion object : SingletonHolder<SleepTimerManager, Context>({ SleepTimerManager(it) })

    private val handler = Handler(Looper.getMainLooper())
    private var expiry: Runnable? = null

    fun isSleepTimerActivated(): Boolean = expiry != null

    /** Pauses [albumId] after [minutes]; 0 turns the timer off. A new time replaces the old one. */
    fun startSleepTimer(minutes: Int, albumId: Int) {
        if (minutes <= 0) {
            cancelSleepTimer()
            return
        }
        expiry?.let { handler.removeCallbacks(it) }
        val runnable = Runnable {
            expiry = null
            BALPlayerManager.getInstance().getPantherPlayerService()?.pause()
            EventBus.getDefault().post(SleepTimerEvent(false, 0))
        }
        expiry = runnable
        // The delay is computed as a Long, so 30 minutes gives 1,800,000 ms and large minute
        // counts cannot overflow an Int.
        handler.postDelayed(runnable, minutes * 60_000L)
        EventBus.getDefault().post(SleepTimerEvent(true, minutes))
    }

    fun cancelSleepTimer() {
        expiry?.let { handler.removeCallbacks(it) }
        expiry = null
        EventBus.getDefault().post(SleepTimerEvent(false, 0))
    }
}
