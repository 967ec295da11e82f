/*
 * Wraps a zzjq listener as a zzcz. zze passes its two strings, the Bundle and the long straight to
 * listener.onEvent. zzf returns the listener's identity hash code, so two bridges over one
 * listener report the same value.
 */
package app.bridge;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzcz;
import com.google.android.gms.measurement.internal.zzjq;

public final class EventListenerBridge2 extends zzcz {
    public final zzjq listener;

    public EventListenerBridge2(zzjq listener) {
        this.listener = listener;
    }

    @Override
    public final void zze(String str, String str2, Bundle bundle, long j) {
        this.listener.onEvent(str, str2, bundle, j);
    }

    @Override
    public final int zzf() {
        return System.identityHashCode(this.listener);
    }
}
