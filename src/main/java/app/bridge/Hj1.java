/*
 * Deferred task that clears a conditional user property: the constructor captures the client, two
 * strings and a bundle, and a() later passes those three values to clearConditionalUserProperty on
 * the object held in the client's g field.
 */
package app.bridge;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzfb;

import j$.util.Objects;

public final class Hj1 extends com.google.android.gms.internal.measurement.a_2 {

    public final String e;

    public final String f;

    public final Bundle g;

    public final zzfb h;

    public Hj1(zzfb client, String propertyName, String eventName, Bundle bundle) {
        super(client, true);
        this.e = propertyName;
        this.f = eventName;
        this.g = bundle;
        // A null client throws NullPointerException here at construction rather than inside a().
        this.h = Objects.requireNonNull(client);
    }

    @Override
    public final void a() throws RemoteException {
        // checkNotNull throws if the client's g field is still null, so a() should run only once
        // it is set; the call itself may throw RemoteException.
        Preconditions.checkNotNull(this.h.g).clearConditionalUserProperty(this.e, this.f, this.g);
    }
}
