/*
 * A task on an a_2 base, built with the zzfb client and the flag true. When run, it sets the held
 * Bundle as the default event parameters on the client's g object.
 */
package app.bridge;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.a_2;
import com.google.android.gms.internal.measurement.zzfb;

import j$.util.Objects;

public final class SetDefaultParamsTask extends a_2 {
    public final Bundle parameters;
    public final zzfb client;

    public SetDefaultParamsTask(zzfb client, Bundle bundle) {
        super(client, true);
        this.parameters = bundle;
        Objects.requireNonNull(client);
        this.client = client;
    }

    @Override
    public final void a() throws RemoteException {
        // checkNotNull throws NullPointerException when client.g is null, so the call fails
        // instead of being skipped.
        Preconditions.checkNotNull(this.client.g).setDefaultEventParameters(this.parameters);
    }
}
