/*
 * Holds the resumed activity in AdSDK.currentActivity as a weak reference, set on resume and
 * cleared on destroy, so the SDK can reach the front activity without keeping it alive.
 */
package com.obleno.core.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.ad.core.AdSDK
import java.lang.ref.WeakReference

/** Keeps AdSDK.currentActivity on the activity in front. */
internal class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {
        AdSDK.currentActivity = WeakReference(activity)
    }
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        // The reference is cleared only when the destroyed activity is the one held; destroying an
        // activity that another has since replaced in front keeps the newer one.
        if (AdSDK.currentActivity?.get() === activity) AdSDK.currentActivity = null
    }
}
