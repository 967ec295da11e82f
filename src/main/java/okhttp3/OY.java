/*
 * Function adapter that maps a DynamicScheme to MaterialDynamicColors.t2 of that scheme. andThen
 * and compose use the desugared defaults. Any argument that is not a DynamicScheme throws
 * ClassCastException.
 */
package okhttp3;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class OY implements Function {
    public OY() {
    }

    public final Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object obj) {
        return MaterialDynamicColors.t2((DynamicScheme) obj);
    }

    public final Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }

    public OY(int i) {
    }
}
