/*
 * Binds a name string to PredefinedEnhancementInfoKt.A0 as a Kotlin Function1: invoke casts its
 * argument to a FunctionEnhancementBuilder and returns A0(name, builder). The same name is reused
 * on every call.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.PredefinedEnhancementInfoKt;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancementBuilder;

public class PredefinedEnhancementFunction4 implements Function1 {
    @Override
    public Object invoke(Object obj) {
        return PredefinedEnhancementInfoKt.A0(name, (SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder) obj);
    }

    public PredefinedEnhancementFunction4(String str) {
        name = str;
    }

    public final String name;
}
