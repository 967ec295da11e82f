/*
 * Runnable adapter that calls c() on the stored zzfkt each time it runs.
 */
package app.bridge;

import com.google.android.gms.internal.ads.zzfkt;

public final class Hr1 implements Runnable {

    public final zzfkt a;

    public Hr1(zzfkt task) {
        this.a = task;
    }

    @Override
    public final void run() {
        this.a.c();
    }
}
