/*
 * Holds one activity and, when zza is called with a set of lifecycle callbacks, reports that
 * activity to them as resumed through onActivityResumed.
 */
package app.bridge;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.internal.ads.zzazg;

public final class ActivityResumeCallback implements zzazg {
    public final Activity activity;

    public ActivityResumeCallback(final ActivityHost host, final Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void zza(final Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
        activityLifecycleCallbacks.onActivityResumed(activity);
    }
}
