/*
 * Implements ValueSupplier so that zza returns zzpc.zzN(); the static instance can be shared by
 * callers.
 */
package app.bridge;

import com.google.android.gms.internal.measurement.zzpc;
import com.google.android.gms.measurement.internal.zzfx;
import com.google.android.gms.measurement.internal.zzfy;

public final class ConfigSupplier implements ValueSupplier {
    // Shared instance.
    public static final ConfigSupplier instance = new ConfigSupplier(0);

    public ConfigSupplier() {}

    @Override
    public final Object zza() {
        // Reading the static zzfy.zza first makes sure zzfy is initialized before zzN runs.
        zzfx flags = zzfy.zza;
        return zzpc.zzN();
    }

    public ConfigSupplier(int i) {}
}
