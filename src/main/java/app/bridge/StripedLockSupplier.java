/*
 * Guava Supplier that returns a new Striped.h_2 on every get call, never a shared one; the int
 * constructor ignores its argument.
 */
package app.bridge;

import com.google.common.base.Supplier;
import com.google.common.util.concurrent.Striped;

public final class StripedLockSupplier implements Supplier {
    public StripedLockSupplier() {
    }

    @Override
    public final Object get() {
        return new Striped.h_2();
    }

    public StripedLockSupplier(int i) {
    }
}
