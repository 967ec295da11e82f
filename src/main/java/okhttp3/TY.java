/*
 * A Function that maps a DynamicScheme to MaterialDynamicColors.C4 of that scheme. andThen and
 * compose use the Function$_CC defaults to chain it with other functions.
 */
package okhttp3;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class TY implements java.util.function.Function {
    public TY() {
    }

    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // An argument that is not a DynamicScheme throws ClassCastException at this cast.
        return MaterialDynamicColors.C4((DynamicScheme) obj);
    }

    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }

    public TY(int i) {
    }
}
