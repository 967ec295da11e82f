/*
 * Supplies a value on demand through Ya1: zza narrows zzpc.zzB() to an int and boxes it as an
 * Integer. The static instance a can be shared, and the int constructor ignores its argument.
 */
package okhttp3;

import com.google.android.gms.internal.measurement.zzpc;
import com.google.android.gms.measurement.internal.zzfx;
import com.google.android.gms.measurement.internal.zzfy;

public final class Wo1 implements Ya1 {
    public static final Wo1 a = new Wo1(0);

    public Wo1() {
    }

    public Wo1(int i) {
    }

    @Override // app.bridge.Ya1
    public final Object zza() {
        zzfx flag = zzfy.zza;
        return Integer.valueOf((int) zzpc.zzB());
    }
}
