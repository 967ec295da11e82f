package okhttp3;

import com.google.android.material.color.utilities.DynamicScheme;

import j$.util.function.Function$_CC;

import java.util.function.Function;

/**
 * Returns the scheme's tertiary palette. Other input types throw ClassCastException.
 */
public final class OZ implements Function {
    public OZ() {
    }

    public final Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object obj) {
        return ((DynamicScheme) obj).tertiaryPalette;
    }

    public final Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }

    public OZ(int i) {
    }
}
