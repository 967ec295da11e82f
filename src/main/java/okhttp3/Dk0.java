/*
 * Function that passes the stored qualifier string and the incoming function enhancement builder
 * to PredefinedEnhancementInfoKt.f0, then returns its result.
 */
package okhttp3;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.PredefinedEnhancementInfoKt;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancementBuilder;

public class Dk0 implements Function1 {
    public final String a;

    public Dk0(String qualifier) {
        this.a = qualifier;
    }

    @Override
    public Object invoke(Object functionEnhancementBuilder) {
        // The argument must be a FunctionEnhancementBuilder; anything else throws
        // ClassCastException.
        return PredefinedEnhancementInfoKt.f0(a,
                (SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder) functionEnhancementBuilder);
    }
}
