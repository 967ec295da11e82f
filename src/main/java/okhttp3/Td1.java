/*
 * A Ya1 supplier whose zza returns the value of zzpc.zzau on each call; INSTANCE is a shared
 * instance.
 */
package okhttp3;

import com.google.android.gms.internal.measurement.zzpc;
import com.google.android.gms.measurement.internal.zzfx;
import com.google.android.gms.measurement.internal.zzfy;

public final class Td1 implements Ya1 {
    public static final Td1 INSTANCE = new Td1(0);

    public Td1() {
    }

    @Override // app.bridge.Ya1
    public final Object zza() {
        zzfx flagSource = zzfy.zza;
        return zzpc.zzau();
    }

    public Td1(int i) {
    }
}
