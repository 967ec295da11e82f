/*
 * Function that calls PredefinedEnhancementInfoKt.t0 with the two stored strings and its argument,
 * returning t0's result; an argument that is not a function enhancement builder throws
 * ClassCastException.
 */
package okhttp3;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.PredefinedEnhancementInfoKt;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancementBuilder;

public class Rk0 implements Function1
{
    public final String a;
    public final String b;

    public Rk0(String first, String second) 
    {
        this.a = first;
        this.b = second;
    }

    @Override
    public Object invoke(Object obj) 
    {
        return PredefinedEnhancementInfoKt.t0(this.a, this.b, (SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder) obj);
    }
}
