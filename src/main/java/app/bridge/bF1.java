/*
 * Defers a call to zzmb.j with two captured zzlu values, a long and a boolean, passing null as the
 * last argument.
 */
package app.bridge;

import com.google.android.gms.measurement.internal.zzlu;
import com.google.android.gms.measurement.internal.zzmb;

import j$.util.Objects;

public final class bF1 implements Runnable {
    public final zzmb e;
    public final zzlu a;
    public final zzlu b;
    public final long c;
    public final boolean d;

    public bF1(zzmb service, zzlu oldInfo, zzlu newInfo, long time, boolean flag) {
        this.e = service;
        this.a = oldInfo;
        this.b = newInfo;
        this.c = time;
        this.d = flag;
        // The null check runs after the fields are assigned, so a null service throws from the
        // constructor before run can be called.
        Objects.requireNonNull(service);
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.e.j(this.a, this.b, this.c, this.d, null);
    }
}
