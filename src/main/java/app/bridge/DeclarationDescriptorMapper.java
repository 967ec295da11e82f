/*
 * Stateless Function1 that casts its argument to DeclarationDescriptor and returns
 * DescriptorUtilsKt.c of it; the shared instance serves every caller.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;

public class DeclarationDescriptorMapper implements Function1 {
    public static final DeclarationDescriptorMapper instance = new DeclarationDescriptorMapper();

    @Override
    public Object invoke(Object declDesc) {
        return DescriptorUtilsKt.c((DeclarationDescriptor)declDesc);
    }
}
