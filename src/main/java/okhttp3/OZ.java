/*
 * Function that returns the tertiaryPalette field of a DynamicScheme. andThen and compose defer to
 * the interface defaults, and the int constructor ignores its argument.
 */
package okhttp3;

import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class OZ implements Function {
    public OZ() {
    }

    public final Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object obj) {
        return ((DynamicScheme) obj).tertiaryPalette;
    }

    public final Function compose(Function function) {
        return Function.super.compose(function);
    }

    public OZ(int i) {
    }
}
