/*
 * A Kotlin function that casts its argument to a DeclarationDescriptor and returns
 * TypeParameterUtilsKt.f for it. The shared instance in a lets callers reuse one object instead of
 * allocating one per use.
 */
package okhttp3;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterUtilsKt;

public class XG0 implements Function1 {
    public static final XG0 a = new XG0(0);

    public XG0() {}

    @Override
    public Object invoke(Object declarationDescriptor) {
        return TypeParameterUtilsKt.f((DeclarationDescriptor) declarationDescriptor);
    }

    public XG0(int variant) {}
}
