/*
 * A Function1 that binds a LazyJavaClassDescriptor, so invoking it with a KotlinTypeRefiner calls
 * LazyJavaClassDescriptor.c with the descriptor and that refiner.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor;
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner;

public class LazyClassRefiner implements Function1 {
    public final LazyJavaClassDescriptor descriptor;

    public LazyClassRefiner(LazyJavaClassDescriptor lazyJavaClassDescriptor) {
        this.descriptor = lazyJavaClassDescriptor;
    }

    /**
     * Any argument that is not a KotlinTypeRefiner throws ClassCastException.
     */
    @Override
    public Object invoke(Object kotlinTypeRefiner) {
        return LazyJavaClassDescriptor.c(this.descriptor, (KotlinTypeRefiner) kotlinTypeRefiner);
    }
}
