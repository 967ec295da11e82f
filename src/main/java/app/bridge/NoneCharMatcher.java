/*
 * A matcher whose zzb rejects every char, described as "CharMatcher.none()"; INSTANCE holds one
 * shared object and MODE is the constant 0.
 */
package app.bridge;

import com.google.android.gms.internal.ads.zzfun;

public final class NoneCharMatcher extends DescribedCharMatcher {
    public static final int MODE = 0;
    public static final zzfun INSTANCE = new NoneCharMatcher();

    public NoneCharMatcher() {
        super("CharMatcher.none()");
    }

    @Override
    public final boolean zzb(char c) {
        return false;
    }
}
