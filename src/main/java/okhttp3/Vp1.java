/*
 * Function that returns null for every input and ignores both its argument and the zzeyx given to
 * its constructor.
 */
package okhttp3;

import com.google.android.gms.internal.ads.zzeyx;
import com.google.android.gms.internal.ads.zzfur;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class Vp1 implements zzfur {
    public Vp1(zzeyx owner) {
    }

    // Maps any exception to a null result.
    @Override
    @NullableDecl
    public final Object apply(@NullableDecl Object obj) {
        return null;
    }

    public Vp1() {
    }
}
