/*
 * Does nothing when zzfnh.a() returns null; otherwise posts zzfnh.l and then zzfnh.m, the second
 * with a delay argument of 200, through zzfnh.k.
 */
package app.bridge;

import com.google.android.gms.internal.ads.zzfnh;

public final class HandlerPostRunnable implements Runnable {
    public HandlerPostRunnable() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (zzfnh.a() == null) {
            return;
        }
        zzfnh.k.post(zzfnh.l);
        zzfnh.k.postDelayed(zzfnh.m, 200L);
    }

    public HandlerPostRunnable(int marker) {
    }
}
