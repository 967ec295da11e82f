/*
 * Supplies the result of zzpc.zzal() as an int through ValueSupplier, with one shared instance.
 */
package app.bridge;

import com.google.android.gms.internal.measurement.zzpc;
import com.google.android.gms.measurement.internal.zzfx;
import com.google.android.gms.measurement.internal.zzfy;

public final class IntFlagSupplier implements ValueSupplier {
    public static final IntFlagSupplier instance = new IntFlagSupplier(0);

    public IntFlagSupplier() {
    }

    @Override
    public final Object get() {
        zzfx flagHolder;
        flagHolder = zzfy.zza;
        // The int cast makes the returned Object an Integer, and the value is read again on each
        // call.
        return (int) zzpc.zzal();
    }

    public IntFlagSupplier(int i) {
    }
}
