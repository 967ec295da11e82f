/*
 * Wraps FunctionsKt.i as a two-argument Kotlin function that passes both arguments through
 * unchanged; one stateless instance is shared statically.
 */
package okhttp3;

import kotlin.jvm.functions.Function2;
import kotlin.reflect.jvm.internal.impl.utils.FunctionsKt;

public class EH implements Function2 {

    public static final EH instance = new EH();

    public EH() {
    }

    public EH(int ignored) {
    }

    @Override
    public Object invoke(Object arg0, Object arg1) {
        return FunctionsKt.i(arg0, arg1);
    }
}
