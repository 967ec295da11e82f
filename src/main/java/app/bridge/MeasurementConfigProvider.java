/*
 * A ValueSupplier whose getValue reads zzfy.zza and returns zzpc.zzah(). INSTANCE is one shared
 * instance, created through the int constructor.
 */
package app.bridge;

import com.google.android.gms.internal.measurement.zzpc;
import com.google.android.gms.measurement.internal.zzfx;
import com.google.android.gms.measurement.internal.zzfy;

public final class MeasurementConfigProvider implements ValueSupplier {
    public static final MeasurementConfigProvider INSTANCE = new MeasurementConfigProvider(0);

    public MeasurementConfigProvider() {
    }

    @Override
    public final Object getValue() {
        zzfx config = zzfy.zza;
        return zzpc.zzah();
    }

    public MeasurementConfigProvider(int i) {
    }
}
