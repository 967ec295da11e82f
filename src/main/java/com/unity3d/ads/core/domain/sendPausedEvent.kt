/*
 * Pushes a Paused event into the lifecycle channel, suspending while the channel cannot yet accept
 * it.
 */
package com.unity3d.ads.core.domain

import android.app.Activity
import java.lang.ref.WeakReference
import kotlinx.coroutines.channels.ProducerScope

internal suspend fun sendPausedEvent(channel: ProducerScope<LifecycleEvent>, activity: Activity) {
    channel.send(LifecycleEvent.Paused(WeakReference(activity)))
}
