/*
 * Keeps a process-wide foreground flag: once init registers this object with
 * ProcessLifecycleOwner, onStart sets the flag, onStop clears it and isAppInForeground reads it.
 */
package com.talvafen.panther.sdk.helpers

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

object AppLifecycleObserver : DefaultLifecycleObserver {

    private var appInForeground = false

    fun init() {
        // Registering replays the lifecycle up to its current state, so calling this after the app
        // is already visible still sets the flag through onStart.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    val isAppInForeground: Boolean
        get() = appInForeground

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        appInForeground = true
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)

        appInForeground = false
    }
}
