/*
 * Sends a SaveInstanceState event with the weakly held activity and the outgoing state bundle; the
 * nullable parameter also takes the non-null bundle the callback passes.
 */
package com.unity3d.ads.core.domain

import android.app.Activity
import android.os.Bundle
import java.lang.ref.WeakReference
import kotlinx.coroutines.channels.ProducerScope

internal suspend fun sendSaveInstanceStateEvent(channel: ProducerScope<LifecycleEvent>, activity: Activity, bundle: Bundle?) {
    channel.send(LifecycleEvent.SaveInstanceState(WeakReference(activity), bundle))
}
