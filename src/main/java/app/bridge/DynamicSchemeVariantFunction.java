/*
 * Wraps MaterialDynamicColors.b4 as a java.util.function.Function. apply requires a DynamicScheme
 * and throws ClassCastException for anything else. andThen and compose are built through
 * Function$_CC, and the int constructor is a no-op.
 */
package app.bridge;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class DynamicSchemeVariantFunction implements Function {
    public DynamicSchemeVariantFunction() {}

    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object obj) {
        return MaterialDynamicColors.b4((DynamicScheme) obj);
    }

    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }

    public DynamicSchemeVariantFunction(int i) {}
}
