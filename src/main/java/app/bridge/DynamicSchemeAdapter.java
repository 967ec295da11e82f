/*
 * Adapts MaterialDynamicColors.a3 to java.util.function.Function so a DynamicScheme can be mapped
 * through it; andThen and compose reuse the default implementations from Function$_CC.
 */
package app.bridge;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class DynamicSchemeAdapter implements Function {
    public DynamicSchemeAdapter() {}

    @Override
    public final Object apply(Object obj) {
        // The argument is cast to DynamicScheme, so passing any other type throws
        // ClassCastException.
        return MaterialDynamicColors.a3((DynamicScheme) obj);
    }

    @Override
    public final Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }

    public DynamicSchemeAdapter(int i) {}
}
