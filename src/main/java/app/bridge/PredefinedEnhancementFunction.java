/*
 * Function object that passes a string fixed at construction, together with each argument cast to
 * a function enhancement builder, to a predefined enhancement helper and returns the helper's
 * result.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.PredefinedEnhancementInfoKt;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancementBuilder;

public class PredefinedEnhancementFunction implements Function1 {
    public PredefinedEnhancementFunction(String annotationName) {
        this.annotationName = annotationName;
    }
    public final String annotationName;



    @Override
    public Object invoke(Object p1) {
        // An argument of any other type fails with ClassCastException.
        return PredefinedEnhancementInfoKt.i0(annotationName, (SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder) p1);
    }
}
