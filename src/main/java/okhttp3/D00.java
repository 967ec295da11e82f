/*
 * Adapts MaterialDynamicColors.c5 on the stored instance into a java.util.function.Function from
 * DynamicScheme. andThen and compose are routed through the desugared Function$_CC defaults, so
 * composition behaves like the standard Function default methods.
 */
package okhttp3;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class D00 implements Function {
    public final MaterialDynamicColors a;

    public D00(MaterialDynamicColors materialDynamicColors) {
        this.a = materialDynamicColors;
    }

    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return this.a.c5((DynamicScheme) obj);
    }

    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
