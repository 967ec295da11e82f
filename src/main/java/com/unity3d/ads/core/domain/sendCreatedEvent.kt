/*
 * Sends a Created event into the lifecycle flow's channel, with the activity held weakly and the
 * saved-state bundle, which is null on a fresh start.
 */
package com.unity3d.ads.core.domain

import android.app.Activity
import android.os.Bundle
import java.lang.ref.WeakReference
import kotlinx.coroutines.channels.ProducerScope

internal suspend fun sendCreatedEvent(channel: ProducerScope<LifecycleEvent>, activity: Activity, bundle: Bundle?) {
    channel.send(LifecycleEvent.Created(WeakReference(activity), bundle))
}
