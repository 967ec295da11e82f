/*
 * Two-argument Kotlin function that casts both arguments to DescriptorVisibility and returns
 * KDeclarationContainerImpl.a for them; any other argument type throws ClassCastException. One
 * stateless instance is shared statically.
 */
package okhttp3;

import kotlin.jvm.functions.Function2;
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl;
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility;

public class EQ implements Function2 {

    public static final EQ instance = new EQ();

    public EQ() {
    }

    public EQ(int ignored) {
    }

    @Override
    public Object invoke(Object arg0, Object arg1) {
        return KDeclarationContainerImpl.a((DescriptorVisibility) arg0, (DescriptorVisibility) arg1);
    }
}
