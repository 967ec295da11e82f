/*
 * Static helper that runs a zzh check on a list before reading one element.
 */
package app.bridge;

import com.google.android.gms.internal.measurement.zzbk;
import com.google.android.gms.internal.measurement.zzh;

import java.util.List;

public final class ValidatedListAccess {
    public static Object getValidatedItem(zzbk dataType, int expectedCount, List list, int index) {
        // zzh.zza runs first, so anything it throws stops the read. An out-of-range index still
        // throws from List.get.
        zzh.zza(dataType.name(), expectedCount, list);
        return list.get(index);
    }
}
