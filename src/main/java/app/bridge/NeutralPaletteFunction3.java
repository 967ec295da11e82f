/*
 * Reads the neutral palette out of a Material DynamicScheme as a java.util.function.Function, so
 * it can be passed wherever a scheme-to-palette mapping is expected.
 */
package app.bridge;

import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class NeutralPaletteFunction3 implements Function {
    public NeutralPaletteFunction3() {
    }

    /**
     * andThen and compose delegate to the interface defaults.
     */
    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    /**
     * The argument is cast without a check, so anything other than a DynamicScheme throws
     * ClassCastException.
     */
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ((DynamicScheme) obj).neutralPalette;
    }

    public Function compose(Function function) {
        return Function.super.compose(function);
    }

    /**
     * The int argument is ignored; this builds the same stateless function as the no-argument
     * constructor.
     */
    public NeutralPaletteFunction3(int marker) {
    }
}
