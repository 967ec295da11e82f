/*
 * Returns zzpc.zzat() on each zza call; a holds a shared instance, and the int constructor's
 * argument is unused.
 */
package okhttp3;

import com.google.android.gms.internal.measurement.zzpc;
import com.google.android.gms.measurement.internal.zzfx;
import com.google.android.gms.measurement.internal.zzfy;

public final class Ri1 implements Ya1 {
    public static final Ri1 a = new Ri1(0);

    public Ri1() {
    }

    @Override
    public final Object zza() {
        zzfx flags = zzfy.zza;
        return zzpc.zzat();
    }

    public Ri1(int i) {
    }
}
