/*
 * Function1 that holds a fixed string a. When invoked, it passes that string and the argument to
 * PredefinedEnhancementInfoKt.q0 and returns the result, so one instance can be reused for many
 * builders.
 */
package okhttp3;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.PredefinedEnhancementInfoKt;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancementBuilder;

public class Ok0 implements Function1 {

    public final String a;

    public Ok0(String functionName) {
        this.a = functionName;
    }

    @Override
    public Object invoke(Object p0) {
        // The argument must be a FunctionEnhancementBuilder, or the cast throws
        // ClassCastException.
        return PredefinedEnhancementInfoKt.q0(this.a, (SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder) p0);
    }
}
