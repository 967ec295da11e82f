/*
 * Runs one service event against a measurement service as a task, using the service, event and
 * request parameters given at construction. When run, it first calls z() on the service's field a.
 * It then hands the event and parameters to g0 or e0, depending on the event.
 */
package app.bridge;

import com.google.android.gms.measurement.internal.zzah;
import com.google.android.gms.measurement.internal.zzjd;
import com.google.android.gms.measurement.internal.zzr;

import j$.util.Objects;

public final class ServiceEventRunnable implements Runnable {
    public final zzjd measurementService;
    public final zzah serviceEvent;
    public final zzr requestParams;

    public ServiceEventRunnable(zzjd measurementService, zzah serviceEvent, zzr requestParams) {
        // Only the service is checked for null. A null event passes here and would instead fail
        // inside run.
        Objects.requireNonNull(measurementService);
        this.measurementService = measurementService;
        this.serviceEvent = serviceEvent;
        this.requestParams = requestParams;
    }

    @Override
    public final void run() {
        zzjd service = this.measurementService;
        // This call happens on every run, before either dispatch.
        service.a.z();
        zzah serviceEvent = this.serviceEvent;
        // A null result from serviceEvent.zzc.zza() selects g0; any non-null result selects e0.
        if (serviceEvent.zzc.zza() == null) {
            service.a.g0(serviceEvent, this.requestParams);
        } else {
            service.a.e0(serviceEvent, this.requestParams);
        }
    }
}
