/*
 * Supplier that computes KClassImpl.Data.g for the stored class on every invoke() call, without
 * caching.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KClassImpl;

public class KClassDataSupplier2 implements Function0 {
    public final KClassImpl kClass;

    public KClassDataSupplier2(KClassImpl kClassImpl) {
        this.kClass = kClassImpl;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return KClassImpl.Data.g(this.kClass);
    }
}
