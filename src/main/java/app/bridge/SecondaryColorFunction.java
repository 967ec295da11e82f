/*
 * Function that returns colors.secondary() from the stored MaterialDynamicColors. The
 * DynamicScheme argument is only cast, so the result does not depend on which scheme is passed,
 * but a non-scheme argument throws ClassCastException. andThen and compose fall back to the
 * interface defaults.
 */
package app.bridge;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class SecondaryColorFunction implements Function {
    public final MaterialDynamicColors colors;

    public SecondaryColorFunction(MaterialDynamicColors materialDynamicColors) {
        this.colors = materialDynamicColors;
    }

    @Override // java.util.function.Function
    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        MaterialDynamicColors materialDynamicColors = this.colors;
        DynamicScheme dynamicScheme = (DynamicScheme) obj;
        return materialDynamicColors.secondary();
    }

    @Override // java.util.function.Function
    public Function compose(Function function) {
        return Function.super.compose(function);
    }
}
