/*
 * Deferred computation that calls ContextKt.d with the captured resolver context and class or
 * package descriptor and returns the result. Nothing is cached here, so each invocation repeats
 * the call.
 */
package okhttp3;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassOrPackageFragmentDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.ContextKt;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext;

public class Um implements Function0 {
    public final LazyJavaResolverContext a;
    public final ClassOrPackageFragmentDescriptor b;

    public Um(LazyJavaResolverContext resolverContext, ClassOrPackageFragmentDescriptor packageDescriptor) {
        this.a = resolverContext;
        this.b = packageDescriptor;
    }

    @Override
    public Object invoke() {
        return ContextKt.d(this.a, this.b);
    }
}
