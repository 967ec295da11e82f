/*
 * Adapts MaterialDynamicColors.G4 to java.util.function.Function so it can be applied to
 * DynamicScheme values; both constructors ignore their arguments and create the same stateless
 * instance.
 */
package app.bridge;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class DynamicColorFunction2 implements Function {
    public DynamicColorFunction2() {}

    public DynamicColorFunction2(int i) {}

    /**
     * An argument that is not a DynamicScheme fails here with ClassCastException.
     */
    @Override
    public final Object apply(Object t) {
        return MaterialDynamicColors.G4((DynamicScheme) t);
    }

    /**
     * andThen and compose delegate to the Function$_CC helpers, which give the standard chaining
     * behaviour.
     */
    @Override public java.util.function.Function andThen(java.util.function.Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override public java.util.function.Function compose(java.util.function.Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
