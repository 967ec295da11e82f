/*
 * A stateless supplier, shared through INSTANCE, whose getValue returns the result of zzpc.zzn()
 * on each call. The int constructor ignores its argument.
 */
package app.bridge;

import com.google.android.gms.internal.measurement.zzpc;
import com.google.android.gms.measurement.internal.zzfx;
import com.google.android.gms.measurement.internal.zzfy;

public final class MeasurementStringSupplier implements ValueSupplier {
    public static final MeasurementStringSupplier INSTANCE = new MeasurementStringSupplier(0);

    public MeasurementStringSupplier() {
    }

    @Override
    public final Object getValue() {
        zzfx holder = zzfy.zza;
        return zzpc.zzn();
    }

    public MeasurementStringSupplier(int i) {
    }
}
