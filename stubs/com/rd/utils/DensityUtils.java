/*
 * Stand-in for PageIndicatorView's density helper (the library is not served by the registry):
 * converts dp to pixels with the system display density.
 */
package com.rd.utils;

import android.content.res.Resources;

public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
