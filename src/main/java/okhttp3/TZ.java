/*
 * A Function that returns MaterialDynamicColors.e5 for the DynamicScheme it receives. Composition
 * goes through the Function$_CC default helpers.
 */
package okhttp3;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class TZ implements java.util.function.Function {
    public TZ() {
    }

    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // Passing anything other than a DynamicScheme fails here with ClassCastException.
        return MaterialDynamicColors.e5((DynamicScheme) obj);
    }

    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }

    public TZ(int i) {
    }
}
