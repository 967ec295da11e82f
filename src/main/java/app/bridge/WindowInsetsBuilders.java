/*
 * Creates a WindowInsets.Builder pre-filled from existing insets.
 */
package app.bridge;

import android.view.WindowInsets;

public final class WindowInsetsBuilders {
    public static WindowInsets.Builder newBuilder(WindowInsets windowInsets) {
        return new WindowInsets.Builder(windowInsets);
    }
}
