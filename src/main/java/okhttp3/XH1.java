/*
 * Implements zzxk without adding members; a holds one shared instance.
 */
package okhttp3;

import com.google.android.gms.internal.cast.zzxk;

public final class XH1 implements zzxk {
    public static final zzxk a = new XH1(0);

    public XH1() {}

    public XH1(int variant) {}
}
