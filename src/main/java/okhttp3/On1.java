/*
 * Measurement a_2 task that asks the client's g service for a test flag: a sends receiver e and
 * flag f to getTestFlag, and b passes null to the receiver's zzb.
 */
package okhttp3;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzco;
import com.google.android.gms.internal.measurement.zzfb;

import j$.util.Objects;

public final class On1 extends com.google.android.gms.internal.measurement.a_2 {
    public final zzco e;
    public final zzfb g;
    public final int f;

    public On1(zzfb client, zzco receiver, int flag) {
        super(client, true);
        Objects.requireNonNull(client);
        this.g = client;
        this.e = receiver;
        this.f = flag;
    }

    @Override
    public final void a() throws RemoteException {
        // Preconditions.checkNotNull throws NullPointerException when g.g is null, before any call
        // is made.
        Preconditions.checkNotNull(this.g.g).getTestFlag(this.e, this.f);
    }

    @Override
    public final void b() {
        this.e.zzb(null);
    }
}
