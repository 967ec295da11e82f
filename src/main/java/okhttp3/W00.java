/*
 * A java.util.function.Function that maps a DynamicScheme to the result of
 * MaterialDynamicColors.g5. Its andThen and compose delegate to the default helpers in
 * Function$_CC, so chaining works as it does for the standard Function defaults.
 */
package okhttp3;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class W00 implements Function {
    public W00() {
    }

    /**
     * For f.andThen(g), each input goes through this apply first and then through g.
     */
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object obj) {
        return MaterialDynamicColors.g5((DynamicScheme) obj);
    }

    /**
     * For f.compose(g), each input goes through g first and then through this apply.
     */
    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }

    public W00(int i) {
    }
}
