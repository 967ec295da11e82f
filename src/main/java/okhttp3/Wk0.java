/*
 * Captures a string and acts as a Kotlin Function1. Each invoke casts its argument to a
 * FunctionEnhancementBuilder and returns what PredefinedEnhancementInfoKt.y0 yields for the string
 * and that builder.
 */
package okhttp3;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.PredefinedEnhancementInfoKt;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancementBuilder;

public class Wk0 implements Function1 {
    public final String a;

    public Wk0(String str) {
        this.a = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        return PredefinedEnhancementInfoKt.y0(this.a, (SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder) obj);
    }
}
