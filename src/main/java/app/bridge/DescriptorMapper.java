/*
 * Function1 that casts its argument to DeclarationDescriptor, passes it to TypeParameterUtilsKt.h
 * and returns the result; a shared instance avoids building one per use.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterUtilsKt;

public class DescriptorMapper implements Function1 {
    public static final DescriptorMapper instance = new DescriptorMapper(0);

    public DescriptorMapper() {
    }

    @Override
    public Object invoke(Object obj) {
        return TypeParameterUtilsKt.h((DeclarationDescriptor) obj);
    }

    /**
     * The int argument is ignored; both constructors build identical objects.
     */
    public DescriptorMapper(int i) {
    }
}
