/*
 * Supplier whose get returns zzpc.zzI(); the shared INSTANCE comes from the int constructor, which
 * behaves exactly like the no-argument one.
 */
package app.bridge;

import com.google.android.gms.internal.measurement.zzpc;
import com.google.android.gms.measurement.internal.zzfx;
import com.google.android.gms.measurement.internal.zzfy;

public final class AppInstanceIdSupplier implements Supplier {
    public static final AppInstanceIdSupplier INSTANCE = new AppInstanceIdSupplier(0);

    public AppInstanceIdSupplier() {
    }

    @Override
    public final Object get() {
        // Reading the non-constant static zzfy.zza triggers zzfy's class initialization before zzI
        // runs.
        zzfx flag = zzfy.zza;
        return zzpc.zzI();
    }

    public AppInstanceIdSupplier(int i) {
    }
}
