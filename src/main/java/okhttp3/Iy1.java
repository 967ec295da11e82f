/*
 * Accepts only the ints 0 and 1 and rejects every other value, negatives included; INSTANCE holds
 * one shared instance, and both constructors do nothing.
 */
package okhttp3;

import com.google.android.gms.internal.ads.zzgyy;

public final class Iy1 implements zzgyy {

    public static final zzgyy INSTANCE = new Iy1(0);

    public Iy1() {
    }

    @Override
    public final boolean zza(int value) {
        return (value == 0) || (value == 1);
    }

    public Iy1(int ignored) {
    }
}
