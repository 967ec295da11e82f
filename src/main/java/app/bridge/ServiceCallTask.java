/*
 * Defers one call on the measurement service's a field. Each call first invokes z() on it, then
 * returns k0 applied to the stored app info and extras.
 */
package app.bridge;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzjd;
import com.google.android.gms.measurement.internal.zzr;

import j$.util.Objects;

import java.util.concurrent.Callable;

public final class ServiceCallTask implements Callable {

	public final zzr appInfo;
	public final Bundle extras;
	public final zzjd service;

	public ServiceCallTask(zzjd measurementService, zzr requestParams, Bundle bundle) {
        this.appInfo = requestParams;
        this.extras = bundle;
        // Only the service is null-checked. appInfo and extras are stored as given and reach k0
        // unchanged, even if null.
        Objects.requireNonNull(measurementService);
        this.service = measurementService;
    }

	@Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        zzjd measurementService = this.service;
        measurementService.a.z();
        return measurementService.a.k0(this.appInfo, this.extras);
    }
}
