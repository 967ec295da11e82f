/*
 * Supplier that computes KTypeImpl.a for the stored type on every invoke() call, without caching.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.KTypeImpl;

public class KTypeSupplier implements Function0 {
    public final KTypeImpl type;

    public KTypeSupplier(KTypeImpl kTypeImpl) {
        this.type = kTypeImpl;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        return KTypeImpl.a(this.type);
    }
}
