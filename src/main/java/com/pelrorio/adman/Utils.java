/*
 * Static helper for layout choices.
 */
package com.pelrorio.adman;

import android.content.Context;
import android.content.res.Configuration;

public final class Utils {
    private Utils() {
    }

    public static boolean isPortraitOrientation(Context context) {
        // Every orientation other than landscape, including square or undefined, counts as
        // portrait.
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }
}
