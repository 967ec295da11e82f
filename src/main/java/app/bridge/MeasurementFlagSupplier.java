/*
 * A stateless supplier, shared through INSTANCE, whose getValue returns the result of zzpc.zzF()
 * on each call. The int constructor ignores its argument.
 */
package app.bridge;

import com.google.android.gms.internal.measurement.zzpc;
import com.google.android.gms.measurement.internal.zzfx;
import com.google.android.gms.measurement.internal.zzfy;

public final class MeasurementFlagSupplier implements ValueSupplier {
    public static final MeasurementFlagSupplier INSTANCE = new MeasurementFlagSupplier(0);

    public MeasurementFlagSupplier() {
    }

    @Override
    public final Object getValue() {
        zzfx holder = zzfy.zza;
        return zzpc.zzF();
    }

    public MeasurementFlagSupplier(int i) {
    }
}
