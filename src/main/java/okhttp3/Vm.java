/*
 * Defers the computation of default type qualifiers. Each invoke calls
 * ContextKt.computeNewDefaultTypeQualifiers with the stored resolver context and annotations, so
 * the work runs only when the function is invoked, and again on every invocation.
 */
package okhttp3;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.ContextKt;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext;

public class Vm implements Function0 {
    public final LazyJavaResolverContext context;
    public final Annotations annotations;

    public Vm(LazyJavaResolverContext lazyJavaResolverContext, Annotations annotations) {
        this.context = lazyJavaResolverContext;
        this.annotations = annotations;
    }

    @Override
    public Object invoke() {
        return ContextKt.computeNewDefaultTypeQualifiers(this.context, this.annotations);
    }
}
