/*
 * Returns zzpc.zzi() on each zza call; a holds a shared instance, and the int constructor ignores
 * its argument.
 */
package okhttp3;

import com.google.android.gms.internal.measurement.zzpc;
import com.google.android.gms.measurement.internal.zzfx;
import com.google.android.gms.measurement.internal.zzfy;

public final class Rh1 implements Ya1 {
    public static final Rh1 a = new Rh1(0);

    public Rh1() {
    }

    @Override
    public final Object zza() {
        zzfx flags = zzfy.zza;
        return zzpc.zzi();
    }

    public Rh1(int i) {
    }
}
