/*
 * A ThreadLocal that gives each thread its own value, created by zzgol.a() on that thread's first
 * get.
 */
package app.bridge;

import com.google.android.gms.internal.ads.zzgol;

public final class SharedThreadLocal extends ThreadLocal {
    public SharedThreadLocal() {
    }

    @Override // java.lang.ThreadLocal
    public final Object initialValue() {
        return zzgol.a();
    }

    public SharedThreadLocal(int marker) {
    }
}
