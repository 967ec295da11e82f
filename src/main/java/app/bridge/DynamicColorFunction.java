/*
 * Adapts MaterialDynamicColors.l3 to java.util.function.Function. apply casts its argument to
 * DynamicScheme and returns l3's result; andThen and compose delegate to the default helpers in
 * Function$_CC.
 */
package app.bridge;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class DynamicColorFunction implements Function {
    public final MaterialDynamicColors dynamicColors;

    public DynamicColorFunction(MaterialDynamicColors dynamicColors) {
        this.dynamicColors = dynamicColors;
    }

    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object dynamicScheme) {
        // An argument that is not a DynamicScheme throws ClassCastException.
        return dynamicColors.l3((DynamicScheme) dynamicScheme);
    }

    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
