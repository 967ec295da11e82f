/*
 * Sends a Started event to the lifecycle flow's collector, holding the activity only through a
 * weak reference.
 */
package com.unity3d.ads.core.domain

import android.app.Activity
import java.lang.ref.WeakReference
import kotlinx.coroutines.channels.ProducerScope

internal suspend fun sendStartedEvent(channel: ProducerScope<LifecycleEvent>, activity: Activity) {
    channel.send(LifecycleEvent.Started(WeakReference(activity)))
}
