/*
 * Task bound to a zzfb service; the superclass receives the service and true. a forwards a
 * getCurrentScreenClass request with the zzco callback to the service's g field. b answers the
 * same callback with a null result instead.
 */
package app.bridge;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzco;
import com.google.android.gms.internal.measurement.zzfb;

public final class CurrentScreenClassTask extends com.google.android.gms.internal.measurement.a_2 {
    public final zzco callback;
    public final zzfb service;

    public CurrentScreenClassTask(zzfb appMeasurementDynamiteService, zzco callback) {
        super(appMeasurementDynamiteService, true);
        this.callback = callback;
        this.service = appMeasurementDynamiteService;
    }

    @Override
    public final void a() throws RemoteException {
        // checkNotNull throws NullPointerException when g is null, so a fails before any request
        // is made.
        Preconditions.checkNotNull(this.service.g).getCurrentScreenClass(this.callback);
    }

    @Override
    public final void b() {
        this.callback.zzb(null);
    }
}
