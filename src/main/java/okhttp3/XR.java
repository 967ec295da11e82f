/*
 * A Kotlin supplier holding one lazy Java annotation descriptor and returning
 * LazyJavaAnnotationDescriptor.b for it, so that work runs only when invoked.
 */
package okhttp3;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaAnnotationDescriptor;

public class XR implements Function0 {
    public final LazyJavaAnnotationDescriptor a;

    public XR(LazyJavaAnnotationDescriptor annotation) {
        this.a = annotation;
    }

    @Override
    public Object invoke() {
        return LazyJavaAnnotationDescriptor.b(a);
    }
}
