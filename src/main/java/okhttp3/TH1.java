/*
 * An empty zzxk implementation with a shared INSTANCE; both constructors do nothing.
 */
package okhttp3;

import com.google.android.gms.internal.cast.zzxk;

public final class TH1 implements zzxk {
    public static final zzxk INSTANCE = new TH1(0);

    public TH1() {
    }

    public TH1(int i) {
    }
}
