/*
 * Supplies, through zza, the result of zzpc.zzao() cast to int and boxed as an Integer. A shared
 * instance is kept in a.
 */
package okhttp3;

import com.google.android.gms.internal.measurement.zzpc;
import com.google.android.gms.measurement.internal.zzfx;
import com.google.android.gms.measurement.internal.zzfy;

public final class Oc1 implements Ya1 {
    public static final Oc1 a = new Oc1(0);

    public Oc1() {
    }

    @Override
    public final Object zza() {
        // zzfy.zza is read only for its side effect of touching that class; the value itself is
        // discarded.
        zzfx unused = zzfy.zza;
        return Integer.valueOf((int) zzpc.zzao());
    }

    public Oc1(int i) {
    }
}
