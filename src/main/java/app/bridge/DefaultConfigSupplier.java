/*
 * Returns the value of zzqv.zza() on each getValue call. DEFAULT is a shared instance, and the int
 * constructor ignores its argument, so both constructors build identical objects.
 */
package app.bridge;

import com.google.android.gms.internal.measurement.zzqv;
import com.google.android.gms.measurement.internal.zzfx;
import com.google.android.gms.measurement.internal.zzfy;

public final class DefaultConfigSupplier implements ValueSupplier {
    public static final DefaultConfigSupplier DEFAULT = new DefaultConfigSupplier(0);

    public DefaultConfigSupplier() {
    }

    @Override
    public final Object getValue() {
        zzfx flags = zzfy.zza;
        return zzqv.zza();
    }

    public DefaultConfigSupplier(int i) {
    }
}
