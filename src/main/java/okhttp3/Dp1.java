/*
 * Task whose a method builds a zzdf from the stored activity and passes it, with the inherited b,
 * to onActivityPausedByScionActivityInfo on owner.a.g.
 */
package okhttp3;

import android.app.Activity;
import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzdf;

import j$.util.Objects;

public final class Dp1 extends com.google.android.gms.internal.measurement.a_2 {
    public final Activity e;
    public final wq1 f;

    public Dp1(wq1 owner, Activity activity) {
        super(owner.a, true);
        e = activity;
        Objects.requireNonNull(owner);
        f = owner;
    }

    @Override
    public final void a() throws RemoteException {
        // checkNotNull throws if owner.a.g is null when the task runs, so the call fails rather
        // than being skipped.
        Preconditions.checkNotNull(f.a.g).onActivityPausedByScionActivityInfo(zzdf.zza(e), this.b);
    }
}
