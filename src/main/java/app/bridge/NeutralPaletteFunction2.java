/*
 * Function that returns the neutralPalette field of a DynamicScheme. The int constructor ignores
 * its argument, and any input that is not a DynamicScheme throws ClassCastException.
 */
package app.bridge;

import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class NeutralPaletteFunction2 implements Function {
    public NeutralPaletteFunction2() {}

    public NeutralPaletteFunction2(int i) {}

    @Override
    public final Object apply(Object value) {
        return ((DynamicScheme) value).neutralPalette;
    }

    @Override public java.util.function.Function andThen(java.util.function.Function function) {
        // Delegates to the interface default.
        return Function.super.andThen(function);
    }

    /**
     * Uses the interface default unchanged, like andThen.
     */
    @Override public java.util.function.Function compose(java.util.function.Function function) {
        return Function.super.compose(function);
    }
}
