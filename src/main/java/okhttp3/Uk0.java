/*
 * Function1 adapter that passes each function enhancement builder it receives, together with the
 * class name captured at construction, to PredefinedEnhancementInfoKt.w0 and returns the result.
 */
package okhttp3;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.PredefinedEnhancementInfoKt;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancementBuilder;

public class Uk0 implements Function1 {
    public final String a;

    public Uk0(String className) {
        this.a = className;
    }

    @Override
    public Object invoke(Object obj) {
        return PredefinedEnhancementInfoKt.w0(this.a, (SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder) obj);
    }
}
