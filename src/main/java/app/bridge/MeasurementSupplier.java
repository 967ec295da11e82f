/*
 * Supplier whose get returns the result of a measurement flag accessor. The shared instance is
 * built through the int constructor.
 */
package app.bridge;

import com.google.android.gms.internal.measurement.zzpc;
import com.google.android.gms.measurement.internal.zzfx;
import com.google.android.gms.measurement.internal.zzfy;

public final class MeasurementSupplier implements ValueSupplier {
    public static final MeasurementSupplier INSTANCE = new MeasurementSupplier(0);

    public MeasurementSupplier() {
    }

    @Override
    public final Object get() {
        // Reading this static field initializes its class before the accessor runs.
        zzfx flag = zzfy.zza;
        return zzpc.zzac();
    }

    public MeasurementSupplier(int i) {
    }
}
