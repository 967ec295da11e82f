/*
 * Adapts one MaterialDynamicColors instance to a java.util.Function whose apply yields that
 * instance's primary-fixed color. An input that is not a DynamicScheme fails the cast with
 * ClassCastException before any color is produced.
 */
package okhttp3;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class A00 implements Function {
    public final MaterialDynamicColors a;

    public A00(MaterialDynamicColors a) {
        this.a = a;
    }

    /**
     * andThen and compose only delegate to the interface defaults, so chaining works as it does
     * for any other Function.
     */
    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object input) {
        MaterialDynamicColors colors = this.a;
        // The scheme is only type-checked; the returned color does not depend on it.
        DynamicScheme scheme = (DynamicScheme) input;
        return colors.primaryFixed();
    }

    public Function compose(Function function) {
        return Function.super.compose(function);
    }
}
