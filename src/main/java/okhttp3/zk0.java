/*
 * Adapts a fixed signature string into a one-argument function: invoke casts its argument to a
 * FunctionEnhancementBuilder and returns PredefinedEnhancementInfoKt.b0 applied to the stored
 * string and that builder.
 */
package okhttp3;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.PredefinedEnhancementInfoKt;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancementBuilder;

public class zk0 implements Function1 {
    public final String a;

    public zk0(String signature) {
        this.a = signature;
    }

    @Override
    public Object invoke(Object obj) {
        return PredefinedEnhancementInfoKt.b0(a, (SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder) obj);
    }
}
