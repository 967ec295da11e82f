/*
 * Implements zzxk without adding members; a holds one shared instance.
 */
package okhttp3;

import com.google.android.gms.internal.cast.zzxk;

public final class XF1 implements zzxk {
    public static final zzxk a = new XF1(0);

    public XF1() {}

    public XF1(int variant) {}
}
