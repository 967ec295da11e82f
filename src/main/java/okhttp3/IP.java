/*
 * Function adapter that captures a JvmBuiltInsCustomizer. When invoked with a
 * CallableMemberDescriptor it returns JvmBuiltInsCustomizer.h for the customizer and that
 * descriptor; other argument types fail the cast.
 */
package okhttp3;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;

public class IP implements Function1 {
    public final JvmBuiltInsCustomizer a;

    public IP(JvmBuiltInsCustomizer customizer) {
        this.a = customizer;
    }

    @Override
    public Object invoke(Object obj) {
        return JvmBuiltInsCustomizer.h(this.a, (CallableMemberDescriptor) obj);
    }
}
