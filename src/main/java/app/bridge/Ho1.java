/*
 * Ya1 implementation whose zza() returns the result of zzpc.zzc(); field a holds a shared instance
 * built with the int constructor.
 */
package app.bridge;

import com.google.android.gms.internal.measurement.zzpc;
import com.google.android.gms.measurement.internal.zzfx;
import com.google.android.gms.measurement.internal.zzfy;

public final class Ho1 implements Ya1 {
    public static final Ho1 a = new Ho1(0);

    public Ho1() {
    }

    @Override
    public final Object zza() {
        zzfx flag = zzfy.zza;
        return zzpc.zzc();
    }

    public Ho1(int i) {
    }
}
