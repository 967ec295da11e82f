/*
 * Supplies a value through zza: zzpc.zzO() narrowed to int and boxed as Integer, reachable through
 * the shared stateless instance a.
 */
package okhttp3;

import com.google.android.gms.internal.measurement.zzpc;
import com.google.android.gms.measurement.internal.zzfx;
import com.google.android.gms.measurement.internal.zzfy;

public final class zg1 implements Ya1 {

    public static final zg1 a = new zg1(0);

    public zg1() {
    }

    @Override
    public final Object zza() {
        zzfx measurement = zzfy.zza;
        return Integer.valueOf((int) zzpc.zzO());
    }

    public zg1(int i) {
    }
}
