/*
 * Ya1 supplier whose zza returns zzqp.zzg(). It reads zzfy.zza first, which makes sure that class
 * is initialised before the call; a is a shared instance.
 */
package okhttp3;

import com.google.android.gms.internal.measurement.zzqp;
import com.google.android.gms.measurement.internal.zzfx;
import com.google.android.gms.measurement.internal.zzfy;

public final class Oq1 implements Ya1 {

    public static final Oq1 a = new Oq1(0);

    public Oq1() {
    }

    @Override
    public final Object zza() {
        zzfx holder = zzfy.zza;
        return zzqp.zzg();
    }

    public Oq1(int i) {
    }
}
