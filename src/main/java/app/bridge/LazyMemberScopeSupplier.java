/*
 * A deferred call: invoking this Function0 passes the stored LazyJavaClassMemberScope to the
 * static method P and returns its result, every time it is invoked.
 */
package app.bridge;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassMemberScope;

public class LazyMemberScopeSupplier implements Function0 {
    public final LazyJavaClassMemberScope scope;

    public LazyMemberScopeSupplier(LazyJavaClassMemberScope lazyJavaClassMemberScope) {
        this.scope = lazyJavaClassMemberScope;
    }

    @Override
    public Object invoke() {
        return LazyJavaClassMemberScope.P(this.scope);
    }
}
