/*
 * Kotlin function that passes each function-enhancement builder it receives, along with the stored
 * name, to PredefinedEnhancementInfoKt.x0 and returns that result.
 */
package okhttp3;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.PredefinedEnhancementInfoKt;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancementBuilder;

public class Vk0 implements Function1 {
    public final String name;

    public Vk0(String str) {
        this.name = str;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a FunctionEnhancementBuilder, or the cast throws
        // ClassCastException.
        return PredefinedEnhancementInfoKt.x0(this.name, (SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder) obj);
    }
}
