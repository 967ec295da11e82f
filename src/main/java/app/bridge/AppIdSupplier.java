/*
 * Supplier whose get returns zzpc.zze(); the shared INSTANCE is built with the int constructor,
 * which does the same as the no-argument one.
 */
package app.bridge;

import com.google.android.gms.internal.measurement.zzpc;
import com.google.android.gms.measurement.internal.zzfx;
import com.google.android.gms.measurement.internal.zzfy;

public final class AppIdSupplier implements Supplier {
    public static final AppIdSupplier INSTANCE = new AppIdSupplier(0);

    public AppIdSupplier() {
    }

    @Override
    public final Object get() {
        // Reading the non-constant static zzfy.zza forces zzfy's class initialization before zze
        // is called.
        zzfx flag = zzfy.zza;
        return zzpc.zze();
    }

    public AppIdSupplier(int i) {
    }
}
