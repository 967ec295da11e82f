/*
 * Forwards foreground and background transitions of an AndroidX lifecycle to
 * ApplicationLifecycleManager and logs each one with Timber.
 */
package com.talvafen.analytics.sdk

import android.content.Context

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import timber.log.Timber

class AppLifecycleObserver(private val context: Context) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        Timber.d("App came to foreground - triggering Application Opened")
        // This runs each time the observed owner reaches STARTED, so every return to the
        // foreground sends another opened event.
        ApplicationLifecycleManager.sendApplicationOpened(context)
    }

    override fun onStop(owner: LifecycleOwner) {
        Timber.d("App went to background - triggering Application Backgrounded")
        ApplicationLifecycleManager.sendApplicationBackgrounded()
    }
}
