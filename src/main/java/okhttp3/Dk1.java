/*
 * Supplies the result of zzqm.zzc() through zza; a shared instance is kept in a.
 */
package okhttp3;

import com.google.android.gms.internal.measurement.zzqm;
import com.google.android.gms.measurement.internal.zzfx;
import com.google.android.gms.measurement.internal.zzfy;

public final class Dk1 implements Ya1 {
    public static final Dk1 a = new Dk1(0);

    public Dk1() {
    }

    @Override
    public final Object zza() {
        // Reading the field makes sure zzfy is initialized.
        zzfx holder = zzfy.zza;
        return zzqm.zzc();
    }

    public Dk1(int i) {
    }
}
