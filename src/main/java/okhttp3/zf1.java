/*
 * Supplies a value on demand through zza, which returns zzpc.zzL(); the static instance a lets
 * callers reuse one stateless supplier.
 */
package okhttp3;

import com.google.android.gms.internal.measurement.zzpc;
import com.google.android.gms.measurement.internal.zzfx;
import com.google.android.gms.measurement.internal.zzfy;

public final class zf1 implements Ya1 {

    public static final zf1 a = new zf1(0);

    public zf1() {
    }

    @Override
    public final Object zza() {
        zzfx measurement = zzfy.zza;
        return zzpc.zzL();
    }

    public zf1(int i) {
    }
}
