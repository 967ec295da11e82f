/*
 * Orders zzao values for sorting. zzat values go last; all others are compared by a supplied
 * function evaluated with the captured zzg, or by their zzc() results when no function is set.
 */
package app.bridge;

import com.google.android.gms.internal.measurement.zzai;
import com.google.android.gms.internal.measurement.zzao;
import com.google.android.gms.internal.measurement.zzat;
import com.google.android.gms.internal.measurement.zzg;
import com.google.android.gms.internal.measurement.zzh;

import java.util.Arrays;
import java.util.Comparator;

public final class b81 implements Comparator {
    public final zzai a;
    public final zzg b;

    public b81(zzai function, zzg state) {
        this.a = function;
        this.b = state;
    }

    // zzat values sort after all others; the rest use the function if present, else string order.
    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        zzao first = (zzao) left;
        zzao second = (zzao) right;
        if (first instanceof zzat) {
            // Two zzat values compare equal, and a zzat is greater than any other value.
            return !(second instanceof zzat) ? 1 : 0;
        }
        if (second instanceof zzat) {
            return -1;
        }
        zzai function = this.a;
        if (function == null) {
            return first.zzc().compareTo(second.zzc());
        }
        // The function's numeric result goes through zzh.zzi and is cast to int, and its sign
        // gives the order.
        return (int) zzh.zzi(function.zza(this.b, Arrays.asList(first, second)).zzd().doubleValue());
    }
}
