/*
 * Supplies the value of Striped.i() on each get, wherever a Guava Supplier is expected.
 */
package app.bridge;

import com.google.common.base.Supplier;
import com.google.common.util.concurrent.Striped;

public final class bC0 implements Supplier {
    public bC0() {
    }

    @Override // com.google.common.base.Supplier
    public final Object get() {
        return Striped.i();
    }

    public bC0(int i) {
    }
}
