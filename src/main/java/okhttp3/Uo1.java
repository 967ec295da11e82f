/*
 * Empty zzep; the no-argument constructor always throws NullPointerException, so instances must
 * come from the other two constructors.
 */
package okhttp3;

import com.google.android.gms.internal.cast.zzep;
import com.google.android.gms.internal.cast.zzer;

public final class Uo1 implements zzep {
    public Uo1() {
        throw null;
    }

    public Uo1(zzer owner) {
    }

    public Uo1(int i) {
    }
}
