/*
 * Function1 that passes a ValueParameterDescriptor to DescriptorRendererOptionsImpl.b, discards
 * that result, and always returns the string "...".
 */
package okhttp3;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.ValueParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptionsImpl;

public class Cu implements Function1 {
    /**
     * Shared instance, since the function keeps no state.
     */
    public static final Cu a = new Cu(0);

    public Cu() {
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        DescriptorRendererOptionsImpl.b((ValueParameterDescriptor) obj);
        return "...";
    }

    public Cu(int unused) {
    }
}
