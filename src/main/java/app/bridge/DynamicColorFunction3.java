/*
 * A Function that ignores the DynamicScheme passed to it and always returns
 * dynamicColors.errorContainer().
 */
package app.bridge;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class DynamicColorFunction3 implements Function {
    public final MaterialDynamicColors dynamicColors;

    /**
     * andThen and compose only call the interface defaults.
     */
    @Override // java.util.function.Function
    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override // java.util.function.Function
    public Function compose(Function function) {
        return Function.super.compose(function);
    }

    public DynamicColorFunction3(MaterialDynamicColors materialDynamicColors) {
        this.dynamicColors = materialDynamicColors;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // Input that is not a DynamicScheme throws ClassCastException, but the scheme itself plays
        // no part in the result, so any scheme yields the same color.
        DynamicScheme scheme = (DynamicScheme) obj;
        return this.dynamicColors.errorContainer();
    }
}
