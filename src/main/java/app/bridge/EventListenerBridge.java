/*
 * Adapts a zzda listener to the zzjq callback: each event's origin, name, params and timestamp go
 * to the listener unchanged. A RemoteException from the listener is caught and logged through the
 * zzic in the service's field a when that is non-null, and is otherwise dropped.
 */
package app.bridge;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzda;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zzjq;

import j$.util.Objects;

public final class EventListenerBridge implements zzjq {
    public final zzda listener;
    public final AppMeasurementDynamiteService service;

    public EventListenerBridge(AppMeasurementDynamiteService service, zzda listener) {
        super();
        // Only the service is checked here; a null listener would fail on the first event instead.
        Objects.requireNonNull(service);
        this.service = service;
        this.listener = listener;
    }

    @Override // com.google.android.gms.measurement.internal.zzjq
    public final void onEvent(String origin, String name, Bundle params, long timestamp) {
        try {
            this.listener.zze(origin, name, params, timestamp);
        } catch (RemoteException e) {
            // The host is read when the event arrives, not at construction, so a host set later is
            // still used.
            zzic host = this.service.a;
            if (host != null) {
                host.zzaV().zze().zzb("Event listener threw exception", e);
            }
        }
    }
}
