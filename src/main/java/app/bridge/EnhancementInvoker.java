/*
 * Adapts PredefinedEnhancementInfoKt.a0 to a Kotlin Function1. The captured $pattern string is
 * fixed as the first argument, and the invoked argument, cast to FunctionEnhancementBuilder,
 * becomes the second.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.PredefinedEnhancementInfoKt;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancementBuilder;

public class EnhancementInvoker implements Function1 {
    public final String $pattern;

    public EnhancementInvoker(String pattern) {
        this.$pattern = pattern;
    }

    @Override
    public Object invoke(Object p) {
        return PredefinedEnhancementInfoKt.a0($pattern,
            (SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder) p);
    }
}
