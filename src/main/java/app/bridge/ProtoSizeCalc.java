/*
 * Returns the sum of i2, i3 and zzlm.zzz(i) as one int.
 */
package app.bridge;

import com.google.android.gms.internal.measurement.zzlm;

public final class ProtoSizeCalc {
    public static int computeTaggedSize(int i, int i2, int i3) {
        return i2 + zzlm.zzz(i) + i3;
    }
}
