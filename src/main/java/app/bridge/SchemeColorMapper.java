/*
 * java.util.Function that maps a DynamicScheme to MaterialDynamicColors.w2 of that scheme. andThen
 * and compose rely on the desugared j$ default implementations, so chaining works the same as for
 * other functions.
 */
package app.bridge;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class SchemeColorMapper implements Function {
    public SchemeColorMapper() {}

    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object obj) {
        // Any input that is not a DynamicScheme throws ClassCastException.
        DynamicScheme dynamicScheme = (DynamicScheme) obj;
        return MaterialDynamicColors.w2(dynamicScheme);
    }

    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }

    /**
     * The int argument is ignored; this behaves like the no-argument constructor.
     */
    public SchemeColorMapper(int i) {}
}
