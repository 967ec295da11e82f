/*
 * Supplies an Integer read from zzpc.zzaq() through the shared INSTANCE, after first touching zzfy
 * so that class is initialized before the read.
 */
package app.bridge;

import com.google.android.gms.internal.measurement.zzpc;
import com.google.android.gms.measurement.internal.zzfx;
import com.google.android.gms.measurement.internal.zzfy;

public final class AppMeasurementIdSupplier implements ValueSupplier {

    public static final AppMeasurementIdSupplier INSTANCE = new AppMeasurementIdSupplier(0);

    public AppMeasurementIdSupplier() {
    }

    @Override
    public final Object get() {
        // Reading the field makes sure zzfy is initialized first.
        zzfx flag = zzfy.zza;
        // The int cast narrows whatever numeric value zzaq returns, and the result is boxed to
        // Integer because get returns Object.
        return (int) zzpc.zzaq();
    }

    /**
     * The int argument is ignored.
     */
    public AppMeasurementIdSupplier(int i) {
    }
}
