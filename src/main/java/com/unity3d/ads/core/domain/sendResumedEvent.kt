/*
 * Wraps the activity weakly in a Resumed event and sends it to the lifecycle flow's channel.
 */
package com.unity3d.ads.core.domain

import android.app.Activity
import java.lang.ref.WeakReference
import kotlinx.coroutines.channels.ProducerScope

internal suspend fun sendResumedEvent(channel: ProducerScope<LifecycleEvent>, activity: Activity) {
    channel.send(LifecycleEvent.Resumed(WeakReference(activity)))
}
