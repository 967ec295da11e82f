/*
 * Function that picks the secondary palette out of a DynamicScheme. andThen and compose defer to
 * the interface defaults.
 */
package app.bridge;

import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class SecondaryPaletteFunction2 implements Function {
    public SecondaryPaletteFunction2() {}

    @Override
    public Function andThen(Function after) {
        // Composition delegates to the interface default.
        return Function.super.andThen(after);
    }

    @Override
    public final Object apply(Object dynamicScheme) {
        // Any input that is not a DynamicScheme throws ClassCastException.
        return ((DynamicScheme) dynamicScheme).secondaryPalette;
    }

    @Override
    public Function compose(Function before) {
        return Function.super.compose(before);
    }

    public SecondaryPaletteFunction2(int i) {}
}
