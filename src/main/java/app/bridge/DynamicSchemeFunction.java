/*
 * Adapts MaterialDynamicColors.L2 to a java.util.function.Function. apply casts its argument to
 * DynamicScheme, so any other type throws ClassCastException. andThen and compose delegate to
 * Function$_CC, and the int constructor ignores its argument.
 */
package app.bridge;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class DynamicSchemeFunction implements Function {
    public DynamicSchemeFunction() {}

    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object obj) {
        return MaterialDynamicColors.L2((DynamicScheme) obj);
    }

    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }

    public DynamicSchemeFunction(int i) {}
}
