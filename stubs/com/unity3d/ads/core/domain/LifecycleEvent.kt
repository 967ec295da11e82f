/*
 * Stand-in for the Unity Ads SDK's activity lifecycle event (the SDK is not served by the
 * registry): one event per activity callback, holding the activity weakly.
 */
package com.unity3d.ads.core.domain

import android.app.Activity
import android.os.Bundle
import java.lang.ref.WeakReference

sealed class LifecycleEvent {
    abstract val activity: WeakReference<Activity>

    class Created(override val activity: WeakReference<Activity>, val bundle: Bundle?) : LifecycleEvent()
    class Started(override val activity: WeakReference<Activity>) : LifecycleEvent()
    class Resumed(override val activity: WeakReference<Activity>) : LifecycleEvent()
    class Paused(override val activity: WeakReference<Activity>) : LifecycleEvent()
    class Stopped(override val activity: WeakReference<Activity>) : LifecycleEvent()
    class SaveInstanceState(override val activity: WeakReference<Activity>, val bundle: Bundle?) : LifecycleEvent()
    class Destroyed(override val activity: WeakReference<Activity>) : LifecycleEvent()
}
