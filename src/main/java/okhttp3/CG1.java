/*
 * Supplies one shared instance a of this empty zzxk implementation.
 */
package okhttp3;

import com.google.android.gms.internal.cast.zzxk;

public final class CG1 implements zzxk {
    public static final zzxk a = new CG1(0);

    public CG1() {
    }

    public CG1(int marker) {
    }
}
