/*
 * Call object that, when run, passes the stored enabled flag to setDataCollectionEnabled on the
 * object held in client.g.
 */
package okhttp3;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzfb;

public final class Vn1 extends com.google.android.gms.internal.measurement.a_2 {
    public final boolean enabled;
    public final zzfb client;

    public Vn1(zzfb client, boolean enabled) {
        super(client, true);
        this.client = client;
        this.enabled = enabled;
    }

    @Override
    public final void a() throws RemoteException {
        // Preconditions.checkNotNull throws NullPointerException if client.g is still null when
        // the call runs.
        Preconditions.checkNotNull(this.client.g).setDataCollectionEnabled(this.enabled);
    }
}
