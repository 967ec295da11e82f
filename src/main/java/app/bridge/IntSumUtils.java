/*
 * Adds firstBound and secondBound to zzgxx.zzD(offset), with int addition that wraps on overflow.
 */
package app.bridge;

import com.google.android.gms.internal.ads.zzgxx;

public final class IntSumUtils {
    public static int sumOffsets(int offset, int firstBound, int secondBound) {
        return zzgxx.zzD(offset) + firstBound + secondBound;
    }
}
