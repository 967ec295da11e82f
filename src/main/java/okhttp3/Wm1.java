/*
 * Supplies a value on demand through Ya1: zza returns zzpc.zzaa(). The static instance a can be
 * shared, and the int constructor ignores its argument.
 */
package okhttp3;

import com.google.android.gms.internal.measurement.zzpc;
import com.google.android.gms.measurement.internal.zzfx;
import com.google.android.gms.measurement.internal.zzfy;

public final class Wm1 implements Ya1 {
    public static final Wm1 a = new Wm1(0);

    public Wm1() {
    }

    public Wm1(int i) {
    }

    @Override // app.bridge.Ya1
    public final Object zza() {
        zzfx flag = zzfy.zza;
        return zzpc.zzaa();
    }
}
