/*
 * Function that maps a DynamicScheme to its neutral palette; any other input fails the cast with
 * ClassCastException.
 */
package okhttp3;

import com.google.android.material.color.utilities.DynamicScheme;

import java.util.function.Function;

public final class UZ implements Function {
    public UZ() {}

    @Override
    public final Object apply(Object obj) {
        return ((DynamicScheme) obj).neutralPalette;
    }

    public UZ(int i) {}
}
