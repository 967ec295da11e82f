/*
 * Ya1 supplier, shared through the static instance a, whose zza returns zzqm.zzf().
 */
package okhttp3;

import com.google.android.gms.internal.measurement.zzqm;
import com.google.android.gms.measurement.internal.zzfx;
import com.google.android.gms.measurement.internal.zzfy;

public final class Uj1 implements Ya1 {
    public static final Uj1 a = new Uj1(0);

    public Uj1() {
    }

    @Override
    public final Object zza() {
        zzfx flag = zzfy.zza;
        return zzqm.zzf();
    }

    public Uj1(int i) {
    }
}
