/*
 * A single colour helper that works in HSV space.
 */
package com.talvafen.panther.sdk.commons.utils

import android.graphics.Color

/** Colour arithmetic for the views that derive shades from a backend colour. */
object ColorUtils {

    /**
     * [color] with its brightness (HSV value) multiplied by [factor], capped at full brightness;
     * alpha is kept. A factor above 1 lightens, below 1 darkens.
     */
    fun adjustBrightness(color: Int, factor: Float): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        // Example: a value of 0.8 with factor 1.5 gives 1.2, which is capped to 1.0; with factor
        // 0.5 it gives 0.4. A negative factor gives black.
        hsv[2] = (hsv[2] * factor).coerceIn(0f, 1f)
        return Color.HSVToColor(Color.alpha(color), hsv)
    }
}
