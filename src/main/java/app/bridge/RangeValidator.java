/*
 * Accepts exactly the integers 0 through 4: zza is true for those five values and false for every
 * other value, including negatives.
 */
package app.bridge;

import com.google.android.gms.internal.ads.zzgyy;

public final class RangeValidator implements zzgyy {
    public static final zzgyy INSTANCE = new RangeValidator(0);

    public RangeValidator() {
    }

    @Override
    public final boolean zza(int i) {
        if (i == 0 || i == 1 || i == 2 || i == 3 || i == 4) {
            return true;
        }
        return false;
    }

    public RangeValidator(int i) {
    }
}
