/*
 * Subclass in which every constructor passes 0 to ZeroSizedBase and ignores its own argument.
 */
package app.bridge;

import com.google.android.gms.internal.wearable.zzy;

public final class ZeroSizedBase2 extends ZeroSizedBase {
    public ZeroSizedBase2() {
        super(0);
    }

    public ZeroSizedBase2(zzy source) {
        super(0);
    }

    public ZeroSizedBase2(int i) {
        super(0);
    }
}
