/*
 * Supplies a new DefaultLoadControl on every get call.
 */
package app.bridge;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.common.base.Supplier;

public final class bA implements Supplier {
    public bA() {
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        return new DefaultLoadControl();
    }

    /**
     * The int argument is ignored.
     */
    public bA(int i) {
    }
}
