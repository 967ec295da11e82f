/*
 * Function that ignores its argument and returns the tertiary container color from the stored
 * MaterialDynamicColors.
 */
package okhttp3;

import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class EY implements Function {

    public final MaterialDynamicColors materialColors;

    public EY(MaterialDynamicColors materialColors) {
        this.materialColors = materialColors;
    }

    @Override
    public final Object apply(Object obj) {
        return materialColors.tertiaryContainer();
    }
}
