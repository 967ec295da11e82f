/*
 * A Kotlin Function1 that passes a CallableDescriptor to TypeIntersectionScope.c and then returns
 * that same descriptor. INSTANCE is one shared instance.
 */
package okhttp3;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.TypeIntersectionScope;

public class TG0 implements Function1 {
    public static final TG0 INSTANCE = new TG0(0);

    public TG0() {
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object p0) {
        CallableDescriptor descriptor = (CallableDescriptor) p0;
        TypeIntersectionScope.c(descriptor);
        // The result of c is not used, so callers get back the reference they passed in.
        return descriptor;
    }

    public TG0(int i) {
    }
}
