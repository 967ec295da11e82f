/*
 * Kotlin Function1 bound to one class name. Invoke casts its argument to a
 * FunctionEnhancementBuilder and returns PredefinedEnhancementInfoKt.U called with that name and
 * builder; any other argument type throws ClassCastException.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.PredefinedEnhancementInfoKt;
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancementBuilder;

public class ClassNameEnhancer implements Function1 {
    public final String className;
    
    public ClassNameEnhancer(String className) {
        this.className = className;
    }
    
    @Override
    public Object invoke(Object obj) {
        return PredefinedEnhancementInfoKt.U(this.className, (SignatureEnhancementBuilder.ClassEnhancementBuilder.FunctionEnhancementBuilder) obj);
    }
}
