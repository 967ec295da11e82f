/*
 * Function1 that casts its argument to KotlinBuiltIns and returns ReturnsCheck.ReturnsBoolean.b
 * for it; a is a shared instance.
 */
package okhttp3;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.util.ReturnsCheck;

public class Op0 implements Function1 {
    public static final Op0 a = new Op0(0);

    public Op0() {
    }

    @Override
    public Object invoke(Object p0) {
        KotlinBuiltIns builtIns = (KotlinBuiltIns) p0;
        return ReturnsCheck.ReturnsBoolean.b(builtIns);
    }

    public Op0(int i) {
    }
}
