/*
 * Function object that passes a boolean flag fixed at construction, together with each argument
 * cast to a callable member descriptor, to a descriptor utility and returns that utility's result.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt;

public class BooleanDescriptorFunction implements Function1 {
    public BooleanDescriptorFunction(boolean withSynthetic) {
        this.withSynthetic = withSynthetic;
    }
    public final boolean withSynthetic;



    @Override
    public Object invoke(Object p1) {
        // An argument that is not a CallableMemberDescriptor fails here with ClassCastException.
        return DescriptorUtilsKt.e(this.withSynthetic, (CallableMemberDescriptor) p1);
    }
}
