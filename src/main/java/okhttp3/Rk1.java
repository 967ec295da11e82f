/*
 * Task whose a() calls beginAdUnitExposure on the service's g, passing the stored ad unit id and
 * the inherited value b.
 */
package okhttp3;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzfb;

import j$.util.Objects;

public final class Rk1 extends com.google.android.gms.internal.measurement.a_2 {
    public final String e;
    public final zzfb f;

    public Rk1(zzfb service, String adUnitId) {
        super(service, true);
        this.e = adUnitId;
        Objects.requireNonNull(service);
        this.f = service;
    }

    @Override
    public final void a() throws RemoteException {
        // checkNotNull throws if the service's g is null.
        Preconditions.checkNotNull(this.f.g).beginAdUnitExposure(this.e, this.b);
    }
}
