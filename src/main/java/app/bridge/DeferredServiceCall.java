/*
 * Runnable that, when run, calls n0 on a zzpg with the stored zzph and then calls the same zzpg's
 * zzc, in that order.
 */
package app.bridge;

import com.google.android.gms.measurement.internal.zzpg;
import com.google.android.gms.measurement.internal.zzph;

import j$.util.Objects;

public final class DeferredServiceCall implements Runnable {
    public final zzpg service;
    public final zzph callback;

    public DeferredServiceCall(zzpg svc, zzph callback) {
        this.callback = callback;
        // The service is null-checked at construction, so a null fails here rather than when the
        // task runs.
        this.service = Objects.requireNonNull(svc);
    }

    @Override
    public final void run() {
        this.service.n0(this.callback);
        this.service.zzc();
    }
}
