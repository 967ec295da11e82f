/*
 * Supplies an Integer computed by casting the result of zzpc.zzas() to int.
 */
package okhttp3;

import com.google.android.gms.internal.measurement.zzpc;
import com.google.android.gms.measurement.internal.zzfx;
import com.google.android.gms.measurement.internal.zzfy;

public final class Vi1 implements Ya1 {
    /**
     * Shared instance; the int constructor argument is ignored.
     */
    public static final Vi1 DEFAULT = new Vi1(0);

    public Vi1() {
    }

    @Override
    public final Object zza() {
        // The field read touches zzfy.zza, which makes the JVM initialize zzfy before the value is
        // fetched.
        zzfx flag = zzfy.zza;
        return Integer.valueOf((int) zzpc.zzas());
    }

    public Vi1(int i) {
    }
}
