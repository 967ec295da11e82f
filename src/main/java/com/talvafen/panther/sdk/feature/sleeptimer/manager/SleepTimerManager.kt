package com.talvafen.panther.sdk.feature.sleeptimer.manager

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.talvafen.commons.others.SingletonHolder
import com.talvafen.panther.sdk.ui.fragment.fragmentPlaylist.PlayerStateEvent
import org.greenrobot.eventbus.EventBus

/**
 * The sleep timer: once set, playback of the album is paused when the chosen minutes have passed
 * (through a [PlayerStateEvent], which the player manager turns into a pause of the service).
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
            EventBus.getDefault().post(PlayerStateEvent(albumId, false))
            EventBus.getDefault().post(SleepTimerEvent(false, 0))
        }
        expiry = runnable
        handler.postDelayed(runnable, minutes * 60_000L)
        EventBus.getDefault().post(SleepTimerEvent(true, minutes))
    }

    fun cancelSleepTimer() {
        expiry?.let { handler.removeCallbacks(it) }
        expiry = null
        EventBus.getDefault().post(SleepTimerEvent(false, 0))
    }
}
