/*
 * Writes the given value straight into a Configuration's colorMode field, without checking its
 * range.
 */
package app.bridge;

import android.content.res.Configuration;

public final class ConfigColorModeUtil {
    public static void setColorMode(Configuration configuration, int i) {
        configuration.colorMode = i;
    }
}
