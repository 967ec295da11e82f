/*
 * Sends a Destroyed event that holds the activity only weakly, so the queued event does not keep
 * it alive.
 */
package com.unity3d.ads.core.domain

import android.app.Activity
import java.lang.ref.WeakReference
import kotlinx.coroutines.channels.ProducerScope

internal suspend fun sendDestroyedEvent(channel: ProducerScope<LifecycleEvent>, activity: Activity) {
    channel.send(LifecycleEvent.Destroyed(WeakReference(activity)))
}
