/*
 * Captures an activity and its state bundle so the save-instance-state event can be replayed onto
 * any lifecycle callbacks object passed to zza.
 */
package app.bridge;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzazg;

public final class SaveInstanceStateAction implements zzazg {
    public final Activity activity;
    public final Bundle bundle;

    public SaveInstanceStateAction(ActivityHost activityHost, Activity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public final void zza(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
        // Passes the stored activity and bundle unchanged, so every callback receives the same
        // Bundle instance and sees writes made to it.
        activityLifecycleCallbacks.onActivitySaveInstanceState(this.activity, this.bundle);
    }
}
