/*
 * Function that reads the neutralVariantPalette field of a DynamicScheme; andThen and compose keep
 * the interface defaults. Neither constructor stores anything, so all instances behave alike.
 */
package app.bridge;

import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class NeutralVariantFunction2 implements Function {
    public NeutralVariantFunction2() {
    }

    @Override // java.util.function.Function
    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ((DynamicScheme) obj).neutralVariantPalette;
    }

    @Override // java.util.function.Function
    public Function compose(Function function) {
        return Function.super.compose(function);
    }

    public NeutralVariantFunction2(int i) {
    }
}
