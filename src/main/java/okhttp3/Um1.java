/*
 * Queued measurement task that sends a health log entry to the zzcr service held by its zzfb
 * owner. The constructor stores the message string and the first object, and a() sends them at
 * level 5, with the object wrapped and two wrapped null arguments.
 */
package okhttp3;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.measurement.a_2;
import com.google.android.gms.internal.measurement.zzcr;
import com.google.android.gms.internal.measurement.zzfb;

import j$.util.Objects;

public final class Um1 extends a_2 {
    public final String e;
    public final Object f;
    public final zzfb g;

    public Um1(zzfb owner, boolean flag, int level, String str, Object obj, Object obj2, Object obj3) {
        super(owner, false);
        this.e = str;
        this.f = obj;
        Objects.requireNonNull(owner);
        this.g = owner;
    }

    @Override
    public final void a() throws RemoteException {
        // Preconditions.checkNotNull throws when the owner's g is not yet set, so a() must run
        // only after the owner holds its service.
        zzcr service = Preconditions.checkNotNull(this.g.g);
        service.logHealthData(5, this.e, ObjectWrapper.wrap(this.f), ObjectWrapper.wrap(null), ObjectWrapper.wrap(null));
    }
}
