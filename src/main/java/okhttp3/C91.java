/*
 * Carries no state; each of its three constructors does nothing.
 */
package okhttp3;

import com.google.android.gms.internal.wearable.zzbf;

public final class C91 {
    public C91(zzbf holder) {
    }

    public C91() {
    }

    public C91(int marker) {
    }
}
