/*
 * A Function that maps a DynamicScheme to the result of T3 on the stored MaterialDynamicColors.
 * andThen and compose delegate to the default implementations in Function$_CC.
 */
package app.bridge;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class MaterialColorFunction implements Function {
    public final MaterialDynamicColors colors;

    public MaterialColorFunction(MaterialDynamicColors materialDynamicColors) {
        this.colors = materialDynamicColors;
    }

    @Override
    public final Object apply(Object obj) {
        // An argument that is not a DynamicScheme fails the cast with ClassCastException.
        return this.colors.T3((DynamicScheme) obj);
    }

    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
