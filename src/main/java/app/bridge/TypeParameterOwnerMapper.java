/*
 * Kotlin one-argument function that casts its argument to DeclarationDescriptor and returns
 * TypeParameterUtilsKt.g of it. It holds no state, so the one DEFAULT_INSTANCE can be shared by
 * every caller.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterUtilsKt;

public class TypeParameterOwnerMapper implements Function1 {
    public static final TypeParameterOwnerMapper DEFAULT_INSTANCE = new TypeParameterOwnerMapper(0);

    public TypeParameterOwnerMapper() {
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        return TypeParameterUtilsKt.g((DeclarationDescriptor) obj);
    }

    public TypeParameterOwnerMapper(int i) {
    }
}
