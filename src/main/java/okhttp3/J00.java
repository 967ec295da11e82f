/*
 * Maps a DynamicScheme to the result of MaterialDynamicColors.k5, casting the argument first so
 * other types throw ClassCastException. andThen and compose hand off to the Function$_CC helpers,
 * and both constructors do nothing.
 */
package okhttp3;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class J00 implements Function {
    public J00() {
    }

    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object obj) {
        return MaterialDynamicColors.k5((DynamicScheme) obj);
    }

    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }

    public J00(int ignored) {
    }
}
