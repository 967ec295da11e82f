/*
 * Provides a shared zzxk instance; the class adds no methods.
 */
package okhttp3;

import com.google.android.gms.internal.cast.zzxk;

public final class EF1 implements zzxk {

    public static final zzxk instance = new EF1();

    public EF1() {
    }

    public EF1(int ignored) {
    }
}
