/*
 * Function object that casts its argument to Class and returns CachesKt.j for that class; a is a
 * shared instance.
 */
package okhttp3;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.CachesKt;

public class Og implements Function1 {
    public static final Og a = new Og(0);

    public Og() {
    }

    @Override
    public Object invoke(Object p0) {
        Class clazz = (Class) p0;
        return CachesKt.j(clazz);
    }

    public Og(int i) {
    }
}
