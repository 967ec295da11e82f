/*
 * Implements ValueSupplier so that zza returns zzpc.zzS(); the static instance can be shared by
 * callers.
 */
package app.bridge;

import com.google.android.gms.internal.measurement.zzpc;
import com.google.android.gms.measurement.internal.zzfx;
import com.google.android.gms.measurement.internal.zzfy;

public final class PackageConfigSupplier implements ValueSupplier {
    // Shared instance.
    public static final PackageConfigSupplier instance = new PackageConfigSupplier(0);

    public PackageConfigSupplier() {}

    @Override
    public final Object zza() {
        // Reading the static zzfy.zza first makes sure zzfy is initialized before zzS runs.
        zzfx flags = zzfy.zza;
        return zzpc.zzS();
    }

    public PackageConfigSupplier(int i) {}
}
