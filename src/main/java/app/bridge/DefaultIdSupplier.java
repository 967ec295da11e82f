/*
 * Returns zzpc.zzj() on each getValue call. DEFAULT is a shared instance, and the int constructor
 * ignores its argument, so it matches the no-argument one.
 */
package app.bridge;

import com.google.android.gms.internal.measurement.zzpc;
import com.google.android.gms.measurement.internal.zzfx;
import com.google.android.gms.measurement.internal.zzfy;

public final class DefaultIdSupplier implements ValueSupplier {
    public static final DefaultIdSupplier DEFAULT = new DefaultIdSupplier(0);

    public DefaultIdSupplier() {
    }

    @Override
    public final Object getValue() {
        zzfx flags = zzfy.zza;
        return zzpc.zzj();
    }

    public DefaultIdSupplier(int i) {
    }
}
