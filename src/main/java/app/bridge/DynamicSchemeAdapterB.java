/*
 * Same shape as DynamicSchemeAdapter, but apply maps a DynamicScheme through
 * MaterialDynamicColors.I4 instead, and andThen and compose delegate to Function$_CC defaults.
 */
package app.bridge;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class DynamicSchemeAdapterB implements Function {
    public DynamicSchemeAdapterB() {}

    @Override
    public final Object apply(Object obj) {
        // The cast throws ClassCastException for any argument that is not a DynamicScheme.
        return MaterialDynamicColors.I4((DynamicScheme) obj);
    }

    @Override
    public final Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }

    public DynamicSchemeAdapterB(int i) {}
}
