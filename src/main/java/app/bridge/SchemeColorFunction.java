package app.bridge;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import j$.util.function.Function$_CC;

import java.util.function.Function;

/**
 * Maps a DynamicScheme to the result of MaterialDynamicColors.Y3 as a java.util.function.Function.
 */
public final class SchemeColorFunction implements Function {
    public SchemeColorFunction() {
    }

    /**
     * andThen and compose are routed through the j$ Function$_CC default-method helpers rather
     * than Function.super.
     */
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    /**
     * The argument is cast to DynamicScheme without a check, so other types throw
     * ClassCastException.
     */
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return MaterialDynamicColors.Y3((DynamicScheme) obj);
    }

    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }

    /**
     * The int argument is ignored, so this builds the same stateless function.
     */
    public SchemeColorFunction(int marker) {
    }
}
