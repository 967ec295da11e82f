/*
 * Function1 that casts its argument to UnwrappedType and passes it to TypeUtilsKt.j; the shared
 * INSTANCE and both constructors keep no state.
 */
package app.bridge;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt;

public class UnwrapTypeFunction implements Function1 {
    
    public static final UnwrapTypeFunction INSTANCE = new UnwrapTypeFunction(0);
    
    public UnwrapTypeFunction() {}
    
    @Override
    public Object invoke(Object obj) {
        return TypeUtilsKt.j((UnwrappedType) obj);
    }
    
    public UnwrapTypeFunction(int i) {}
}
