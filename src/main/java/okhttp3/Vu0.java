/*
 * Two-argument function that casts its arguments to a KClass and a List, passes them to
 * SerializersCacheKt.d and returns the result; the int constructor argument is ignored.
 */
package okhttp3;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.reflect.KClass;

import kotlinx.serialization.SerializersCacheKt;

public final class Vu0 implements Function2 {
    public Vu0() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return SerializersCacheKt.d((KClass) obj, (List) obj2);
    }

    public Vu0(int i) {
    }
}
