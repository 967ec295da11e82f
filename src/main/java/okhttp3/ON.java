/*
 * Kotlin Function1 that passes the stored function and the argument, cast to KotlinType, to
 * IntersectionTypeConstructor.f and returns its result.
 */
package okhttp3;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.types.IntersectionTypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public class ON implements Function1 {
    public final Function1 a;

    public ON(Function1 function1) {
        this.a = function1;
    }

    @Override
    public Object invoke(Object obj) {
        return IntersectionTypeConstructor.f(this.a, (KotlinType) obj);
    }
}
