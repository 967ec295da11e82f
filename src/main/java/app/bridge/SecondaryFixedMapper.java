package app.bridge;

import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

// Maps a dynamic color scheme to its secondary fixed color

public final class SecondaryFixedMapper implements Function {
    
    public final MaterialDynamicColors colors;
    
    public SecondaryFixedMapper(MaterialDynamicColors colors) {
        this.colors = colors;
    }
    
    /**
     * andThen and compose come from the interface defaults.
     */
    public Function andThen(Function function) {
        return Function.super.andThen(function);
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
        return Function.super.compose(function);
    }
}
