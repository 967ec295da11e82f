/*
 * Ya1 supplier whose zza returns zzpc.zzR(). It reads zzfy.zza first, which makes sure that class
 * is initialised before the call; a is a shared instance.
 */
package okhttp3;

import com.google.android.gms.internal.measurement.zzpc;
import com.google.android.gms.measurement.internal.zzfx;
import com.google.android.gms.measurement.internal.zzfy;

public final class Og1 implements Ya1 {

    public static final Og1 a = new Og1(0);

    public Og1() {
    }

    @Override
    public final Object zza() {
        zzfx holder = zzfy.zza;
        return zzpc.zzR();
    }

    public Og1(int i) {
    }
}
