/*
 * Returns zzpc.zzx() cast to int on each getValue call, boxed as an Integer because getValue
 * returns Object. DEFAULT is a shared instance, and the int constructor ignores its argument.
 */
package app.bridge;

import com.google.android.gms.internal.measurement.zzpc;
import com.google.android.gms.measurement.internal.zzfx;
import com.google.android.gms.measurement.internal.zzfy;

public final class DefaultIntSupplier implements ValueSupplier {
    public static final DefaultIntSupplier DEFAULT = new DefaultIntSupplier(0);

    public DefaultIntSupplier() {
    }

    @Override
    public final Object getValue() {
        zzfx flags = zzfy.zza;
        return (int) zzpc.zzx();
    }

    public DefaultIntSupplier(int i) {
    }
}
