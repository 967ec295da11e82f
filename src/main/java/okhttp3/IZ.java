/*
 * Function that maps a DynamicScheme to its neutralPalette field. andThen and compose use the
 * interface defaults, and the int constructor builds the same stateless instance.
 */
package okhttp3;

import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class IZ implements Function {
    public IZ() {
    }

    @Override // java.util.function.Function
    public final Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override // java.util.function.Function
    public final Function compose(Function function) {
        return Function.super.compose(function);
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ((DynamicScheme) obj).neutralPalette;
    }

    public IZ(int i) {
    }
}
