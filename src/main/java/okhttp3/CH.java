/*
 * Function that passes its argument to FunctionsKt.g and then returns true; a holds a shared
 * instance.
 */
package okhttp3;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.utils.FunctionsKt;

public class CH implements Function1 {
    public static final CH a = new CH(0);

    public CH() {
    }

    @Override
    public Object invoke(Object obj) {
        FunctionsKt.g(obj);
        return Boolean.TRUE;
    }

    public CH(int marker) {
    }
}
