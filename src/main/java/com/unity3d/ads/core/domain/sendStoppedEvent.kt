/*
 * Sends a Stopped event into the producer channel; send suspends until the channel accepts the
 * event.
 */
package com.unity3d.ads.core.domain

import android.app.Activity
import java.lang.ref.WeakReference
import kotlinx.coroutines.channels.ProducerScope

internal suspend fun sendStoppedEvent(channel: ProducerScope<LifecycleEvent>, activity: Activity) {
    channel.send(LifecycleEvent.Stopped(WeakReference(activity)))
}
