/*
 * A Function that reads a DynamicScheme's neutralPalette field and returns it. andThen and compose
 * fall back to the interface's default implementations. Input that is not a DynamicScheme fails
 * the cast.
 */
package app.bridge;

import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class NeutralPaletteFunction4 implements Function {
    public NeutralPaletteFunction4() {
    }

    @Override
    public final Object apply(Object obj) {
        return ((DynamicScheme) obj).neutralPalette;
    }

    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    public Function compose(Function function) {
        return Function.super.compose(function);
    }

    public NeutralPaletteFunction4(int i) {
    }
}
