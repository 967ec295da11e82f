/*
 * Forwards each Activity lifecycle event to another callbacks object that is held only weakly.
 * Each override wraps its event in a zzawc action, and a() runs that action against the target.
 * Once the target is gone, a() drops the event and removes this wrapper from the Application,
 * using c to make that removal happen a single time.
 */
package okhttp3;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzawc;

import java.lang.ref.WeakReference;

public final class A71 implements Application.ActivityLifecycleCallbacks {
    public boolean c = false;
    /**
     * A weak reference keeps this wrapper from holding the target's memory alive.
     */
    public final WeakReference b;
    public final Application a;

    public A71(Application a, Application.ActivityLifecycleCallbacks callbacks) {
        b = new WeakReference<>(callbacks);
        this.a = a;
    }

    public final void a(zzawc action) {
        try {
            // The referent is read once into a local variable, so it cannot be collected between
            // the null check and its use.
            Application.ActivityLifecycleCallbacks target = (Application.ActivityLifecycleCallbacks) b.get();
            if (target != null) {
                action.zza(target);
                return;
            }
            // The wrapped callbacks were collected; stop listening once.
            if (!c) {
                a.unregisterActivityLifecycleCallbacks(this);
                // c is set only after the unregister call returns. If that call throws, c stays
                // false and the next event tries again.
                c = true;
            }
        } catch (Exception e) {}
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        a(new j71(this, activity, bundle));
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        a(new z71(this, activity));
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        a(new m71(this, activity));
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        a(new l71(this, activity));
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        a(new y71(this, activity, bundle));
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        a(new k71(this, activity));
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        a(new n71(this, activity));
    }
}
