/*
 * A Function from a DynamicScheme to MaterialDynamicColors.F2 for that scheme. andThen and compose
 * are built by the j$.util Function$_CC helpers, which chain this function with the given one.
 */
package okhttp3;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class XY implements Function {
    public XY() {}

    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object scheme) {
        // The cast throws ClassCastException for an argument that is not a DynamicScheme.
        return MaterialDynamicColors.F2((DynamicScheme) scheme);
    }

    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }

    public XY(int variant) {}
}
