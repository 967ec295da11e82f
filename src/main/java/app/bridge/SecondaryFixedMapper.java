package app.bridge;

import com.google.android.material.color.utilities.MaterialDynamicColors;

import j$.util.function.Function$_CC;

import java.util.function.Function;

// Maps a dynamic color scheme to its secondary fixed color

public final class SecondaryFixedMapper implements Function {
    
    public final MaterialDynamicColors colors;
    
    public SecondaryFixedMapper(MaterialDynamicColors colors) {
        this.colors = colors;
    }
    
    /**
     * andThen and compose come from the desugared default helpers, so this also works on platforms
     * without java.util.function defaults.
     */
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }
    
    /**
     * The scheme argument is ignored; every call returns the same secondaryFixed color from the
     * stored colors.
     */
    @Override
    public final Object apply(Object scheme) {
        MaterialDynamicColors materialDynamicColors = colors;
        return materialDynamicColors.secondaryFixed();
    }
    
    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
