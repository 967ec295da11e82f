/*
 * Provides a shared zzxk instance; the class adds no methods.
 */
package okhttp3;

import com.google.android.gms.internal.cast.zzxk;

public final class EG1 implements zzxk {

    public static final zzxk instance = new EG1();

    public EG1() {
    }

    public EG1(int ignored) {
    }
}
