/*
 * Wraps a LazyJavaAnnotations so it can be passed where a Kotlin Function1 is expected; each
 * invoke hands the stored instance and the argument to LazyJavaAnnotations.b.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotations;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation;

public class AnnotationMapper implements Function1 {
    public AnnotationMapper(LazyJavaAnnotations lazyJavaAnnotations) {
        this.annotations = lazyJavaAnnotations;
    }

    public final LazyJavaAnnotations annotations;

    @Override
    public Object invoke(Object obj) {
        return LazyJavaAnnotations.b(this.annotations, (JavaAnnotation) obj);
    }
}
