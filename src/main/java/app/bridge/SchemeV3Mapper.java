/*
 * java.util.function.Function that maps a DynamicScheme to MaterialDynamicColors.V3 of it; an
 * argument that is not a DynamicScheme fails the cast.
 */
package app.bridge;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class SchemeV3Mapper implements Function {
    public SchemeV3Mapper() {
    }

    /**
     * andThen and compose delegate to the j$ Function$_CC helpers, giving the usual chaining
     * behaviour of Function's default methods.
     */
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }

    @Override
    public final Object apply(Object obj) {
        return MaterialDynamicColors.V3((DynamicScheme) obj);
    }

    public SchemeV3Mapper(int i) {
    }
}
