/*
 * A Function that ignores its input and always returns the error dynamic color from the wrapped
 * MaterialDynamicColors.
 */
package okhttp3;

import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class H00 implements Function {

    public final MaterialDynamicColors a;

    public H00(MaterialDynamicColors colors) {
        this.a = colors;
    }

    @Override
    public final Object apply(Object o) {
        return a.error();
    }
}
