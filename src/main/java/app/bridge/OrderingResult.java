/*
 * zzfxr implementation that turns every comparison into one of three shared zzfxr constants
 * through fromSign: negative gives b, positive gives c and zero gives a. zza always returns 0.
 */
package app.bridge;

import com.google.android.gms.internal.ads.zzfxr;

import java.util.Comparator;

public final class OrderingResult extends zzfxr {
    /**
     * Only the sign matters, so comparator results such as -7 and -1 both give b.
     */
    public static final zzfxr fromSign(int result) {
        if (result < 0) {
            return zzfxr.b;
        } else {
            return result > 0 ? zzfxr.c : zzfxr.a;
        }
    }

    @Override
    public final int zza() {
        return 0;
    }

    @Override
    public final zzfxr zzb(int left, int right) {
        return fromSign(Integer.compare(left, right));
    }

    @Override
    public final zzfxr zzc(Object left, Object right, Comparator comparator) {
        return fromSign(comparator.compare(left, right));
    }

    @Override
    public final zzfxr zzd(boolean left, boolean right) {
        return fromSign(Boolean.compare(left, right));
    }

    @Override
    public final zzfxr zze(boolean left, boolean right) {
        // The arguments are compared in reverse: zze(true, false) gives b, where zzd(true, false)
        // gives c.
        return fromSign(Boolean.compare(right, left));
    }
}
