/*
 * Kotlin function that, each time it is invoked, passes the wrapped function to
 * DeserializedMemberScope.a and returns the result.
 */
package okhttp3;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedMemberScope;

public class Vu implements Function0 {
    public final Function0 function;

    public Vu(Function0 function0) {
        this.function = function0;
    }

    @Override
    public Object invoke() {
        return DeserializedMemberScope.a(this.function);
    }
}
