/*
 * Converts between dp and px with the system display density and truncates the result: 10 dp at
 * density 2.625 gives 26 px.
 */
package com.talvafen.commons.utils

import android.content.res.Resources

object BALDensityUtils {
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

    @JvmStatic
    fun pxToDp(px: Float): Int = (px / Resources.getSystem().displayMetrics.density).toInt()
}
