/*
 * A task tied to a WB1 config that calls zzD on the captured zzlj service when it runs.
 */
package app.bridge;

import androidx.annotation.WorkerThread;

import com.google.android.gms.measurement.internal.zzlj;

import j$.util.Objects;

public final class bD1 extends U71 {
    public final zzlj e;

    public bD1(zzlj service, WB1 config) {
        super(config);
        Objects.requireNonNull(service);
        this.e = service;
    }

    @Override
    @WorkerThread
    public final void a() {
        // Annotated as worker-thread work, so it is not meant to run on the main thread.
        this.e.zzD();
    }
}
