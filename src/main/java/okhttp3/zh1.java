/*
 * Supplies zzpc.zzav() on each zza call; the static instance a is a shared, stateless copy callers
 * can reuse.
 */
package okhttp3;

import com.google.android.gms.internal.measurement.zzpc;
import com.google.android.gms.measurement.internal.zzfx;
import com.google.android.gms.measurement.internal.zzfy;

public final class zh1 implements Ya1 {

    public static final zh1 a = new zh1(0);

    public zh1() {
    }

    @Override
    public final Object zza() {
        zzfx measurement = zzfy.zza;
        return zzpc.zzav();
    }

    public zh1(int i) {
    }
}
