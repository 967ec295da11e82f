/*
 * Sends a conditional user property to the measurement service: a passes the Bundle given at
 * construction, together with the inherited a, to setConditionalUserProperty on f.g, which must be
 * non-null or Preconditions throws.
 */
package okhttp3;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzfb;

import j$.util.Objects;

public final class zj1 extends com.google.android.gms.internal.measurement.a_2 {

    public final Bundle e;
    public final zzfb f;

    public zj1(zzfb service, Bundle params) {
        super(service, true);
        this.e = params;
        this.f = Objects.requireNonNull(service);
    }

    @Override
    public final void a() throws RemoteException {
        Preconditions.checkNotNull(f.g).setConditionalUserProperty(e, a);
    }
}
