/*
 * Callable that defers a three-string query against a measurement service until call() runs, for
 * example on another thread.
 */
package app.bridge;

import com.google.android.gms.measurement.internal.zzjd;

import j$.util.Objects;

import java.util.concurrent.Callable;

public final class DeferredQueryCallable implements Callable {
    public final String name;
    public final String origin;
    public final String scope;
    public final zzjd service;

    public DeferredQueryCallable(zzjd measurementService, String name, String origin, String scope) {
        this.name = name;
        this.origin = origin;
        this.scope = scope;
        // Rejecting a null service here makes a bad argument fail at construction rather than
        // later inside call().
        Objects.requireNonNull(measurementService);
        this.service = measurementService;
    }

    @Override
    public final Object call() throws Exception {
        zzjd service = this.service;
        // Runs before the query, so the z() call on field a always precedes o0 for each
        // invocation.
        service.a.z();
        return service.a.zzj().o0(this.name, this.origin, this.scope);
    }
}
