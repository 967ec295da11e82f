/*
 * Builds CSS-style text: a selector from a style id, and an rgba() color from a packed color int.
 */
package okhttp3;

import android.graphics.Color;

import androidx.annotation.ColorInt;

import com.google.android.exoplayer2.util.Util;

@Deprecated
public final class IL {
    public static String a(String styleId) {
        return Mh.a(".", styleId, ",.", styleId, " *");
    }

    public static String b(@ColorInt int color) {
        // Alpha is scaled to 0–1 with three decimals, e.g. alpha 128 prints 0.502.
        return Util.formatInvariant("rgba(%d,%d,%d,%.3f)", Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color) / 255.0d);
    }
}
