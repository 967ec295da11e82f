/*
 * Runnable that stores a Bundle, two zzlu values and a timestamp, and when run passes them, in
 * that order, to d on the zzmb service. Only the service is null-checked. All fields are final, so
 * a later run on another thread sees the values given to the constructor.
 */
package app.bridge;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzlu;
import com.google.android.gms.measurement.internal.zzmb;

import j$.util.Objects;

public final class MeasurementEventTask implements Runnable {
    public final zzmb measurementService;
    public final Bundle eventParams;
    public final zzlu eventA;
    public final zzlu eventB;
    public final long timestampMillis;

    public MeasurementEventTask(zzmb service, Bundle eventParams, zzlu firstEvent, zzlu secondEvent, long timestamp) {
        this.eventParams = eventParams;
        this.eventA = firstEvent;
        this.eventB = secondEvent;
        this.timestampMillis = timestamp;
        Objects.requireNonNull(service);
        this.measurementService = service;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.measurementService.d(this.eventParams, this.eventA, this.eventB, this.timestampMillis);
    }
}
