/*
 * Wraps one zzcda task as a Runnable, so that running it later hands the stored task to
 * zzv.zzA().zzc.
 */
package app.bridge;

import com.google.android.gms.ads.internal.zzv;
import com.google.android.gms.internal.ads.zzcda;

public final class AdTaskRunnable implements Runnable {
    public final zzcda adTask;

    public AdTaskRunnable(zzcda adTask) {
        this.adTask = adTask;
    }

    @Override // java.lang.Runnable
    public final void run() {
        zzv.zzA().zzc(this.adTask);
    }
}
