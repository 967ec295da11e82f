/*
 * Implements Function by mapping a DynamicScheme to its secondaryPalette field; andThen and
 * compose use Function's default methods.
 */
package app.bridge;

import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class SecondaryPaletteFunction implements Function {
    public SecondaryPaletteFunction() {}

    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object dynamicScheme) {
        // Any other argument type throws ClassCastException, and a null argument throws
        // NullPointerException when the field is read.
        return ((DynamicScheme) dynamicScheme).secondaryPalette;
    }

    public Function compose(Function function) {
        return Function.super.compose(function);
    }

    public SecondaryPaletteFunction(int i) {}
}
