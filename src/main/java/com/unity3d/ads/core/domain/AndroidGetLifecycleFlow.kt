/*
 * Turns the app's activity lifecycle callbacks into a cold Flow of LifecycleEvent values. Each
 * collection registers its own callbacks object on the Application. Each callback hands the
 * activity to one of the package's send helpers, which wraps it in an event and pushes it into the
 * flow's channel. The callbacks stay registered until collection ends, when awaitClose unregisters
 * them.
 */
package com.unity3d.ads.core.domain

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch

class AndroidGetLifecycleFlow(private val applicationContext: Context) {

    /**
     * The check runs when invoke is called, not when the flow is collected, so a non-Application
     * context throws IllegalArgumentException before any Flow is returned.
     */
    operator fun invoke(): Flow<LifecycleEvent> {
        // Ensure input is an Application context
        require(applicationContext is Application) {
            "Application context is required"
        }

        return channelFlow {
            // Each callback forwards the activity event into the channel from a new coroutine
            val lifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    // Callbacks cannot suspend, so the send that may suspend runs in a child
                    // coroutine of the producer scope, which is cancelled when collection ends.
                    launch { sendCreatedEvent(this@channelFlow, activity, savedInstanceState) }
                }

                override fun onActivityStarted(activity: Activity) {
                    launch { sendStartedEvent(this@channelFlow, activity) }
                }

                override fun onActivityResumed(activity: Activity) {
                    launch { sendResumedEvent(this@channelFlow, activity) }
                }

                override fun onActivityPaused(activity: Activity) {
                    launch { sendPausedEvent(this@channelFlow, activity) }
                }

                override fun onActivityStopped(activity: Activity) {
                    launch { sendStoppedEvent(this@channelFlow, activity) }
                }

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                    launch { sendSaveInstanceStateEvent(this@channelFlow, activity, outState) }
                }

                override fun onActivityDestroyed(activity: Activity) {
                    launch { sendDestroyedEvent(this@channelFlow, activity) }
                }
            }
            applicationContext.registerActivityLifecycleCallbacks(lifecycleCallbacks)

            // Ensures unregistration of lifecycle callbacks when no longer needed
            awaitClose { applicationContext.unregisterActivityLifecycleCallbacks(lifecycleCallbacks) }
        }
    }
}
