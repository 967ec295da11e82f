/*
 * Runnable that passes its stored app metadata to the service's engine, calling prepare on the
 * engine before handleAppMetadata each time it runs.
 */
package app.bridge;

import com.google.android.gms.measurement.internal.zzjd;
import com.google.android.gms.measurement.internal.zzr;

import j$.util.Objects;

public final class AppMetadataTask implements Runnable {
    public final zzr appMetadata;
    public final zzjd service;

    public AppMetadataTask(zzjd service, zzr appMetadata) {
        this.appMetadata = appMetadata;
        // Only the service is null-checked, so a null service fails here at construction while
        // appMetadata is stored as given.
        this.service = Objects.requireNonNull(service);
    }

    @Override
    public final void run() {
        zzjd service1 = this.service;
        service1.engine.prepare();
        service1.engine.handleAppMetadata(appMetadata);
    }
}
