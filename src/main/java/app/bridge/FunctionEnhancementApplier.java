/*
 * Function1 that binds a qualified name. When invoked with a FunctionEnhancementBuilder, it passes
 * the name and the builder to PredefinedEnhancementInfoKt.g0 and returns the result. The name is
 * its only state, so one instance can serve many builders.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.PredefinedEnhancementInfoKt;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancementBuilder;

public class FunctionEnhancementApplier implements Function1 {
    public final String qualifiedName;

    public FunctionEnhancementApplier(String qualifiedName) {
        this.qualifiedName = qualifiedName;
    }

    @Override
    public Object invoke(Object enhancementBuilder) {
        // Any other argument type fails this cast with ClassCastException.
        SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder functionBuilder =
            (SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder) enhancementBuilder;
        return PredefinedEnhancementInfoKt.g0(qualifiedName, functionBuilder);
    }
}
