/*
 * Work item that asks the measurement service's bound interface for the session id, which is
 * delivered to a callback. The b path hands null to the same callback instead.
 */
package app.bridge;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzco;
import com.google.android.gms.internal.measurement.zzfb;

import j$.util.Objects;

public final class SessionIdRequest extends com.google.android.gms.internal.measurement.a_2 {
    public final zzco sessionCallback;
    public final zzfb service;

    public SessionIdRequest(zzfb service, zzco sessionCallback) {
        super(service, true);
        this.sessionCallback = sessionCallback;
        // Rejects a null service before storing it, even though super has already received it.
        Objects.requireNonNull(service);
        this.service = service;
    }

    @Override
    public final void a() throws RemoteException {
        // checkNotNull throws when the service's g field is not set, so the request must run after
        // it is assigned.
        Preconditions.checkNotNull(this.service.g).getSessionId(this.sessionCallback);
    }

    @Override
    public final void b() {
        this.sessionCallback.zzb(null);
    }
}
