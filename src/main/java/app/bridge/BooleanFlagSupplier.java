/*
 * Returns the boolean from zzpx.zza() boxed as a Boolean through the ValueSupplier interface, and
 * keeps one shared instance that callers can reuse.
 */
package app.bridge;

import com.google.android.gms.internal.measurement.zzpx;

public final class BooleanFlagSupplier implements ValueSupplier {
    public static final BooleanFlagSupplier instance = new BooleanFlagSupplier(0);

    public BooleanFlagSupplier() {
    }

    @Override
    public final Object get() {
        boolean value;
        value = zzpx.zza();
        // Each call reads zzpx.zza() again and boxes the result, so nothing is cached between
        // calls.
        return new Boolean(value);
    }

    public BooleanFlagSupplier(int i) {
    }
}
