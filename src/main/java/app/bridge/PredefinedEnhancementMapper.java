/*
 * Function1 that stores a name string when created and, when invoked, passes that name and the
 * argument to PredefinedEnhancementInfoKt.G0, returning its result.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.PredefinedEnhancementInfoKt;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancementBuilder;

public class PredefinedEnhancementMapper implements Function1 {
    public final String enhancementName;

    public PredefinedEnhancementMapper(String str) {
        this.enhancementName = str;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a FunctionEnhancementBuilder; any other type throws
        // ClassCastException.
        return PredefinedEnhancementInfoKt.G0(this.enhancementName,
                (SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder) obj);
    }
}
