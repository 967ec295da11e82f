/*
 * zzmk check that accepts an int exactly when zzin.zzb returns a non-null result for it. A shared
 * instance is kept in a.
 */
package okhttp3;

import com.google.android.gms.internal.measurement.zzin;
import com.google.android.gms.internal.measurement.zzmk;

public final class AA1 implements zzmk {
    public static final zzmk a = new AA1(0);

    public AA1() {}

    @Override
    public final boolean zza(int value) {
        return zzin.zzb(value) != null;
    }

    public AA1(int i) {}
}
