/*
 * Static helper that hands out a new AdSelectionConfig.Builder on every call, so callers never
 * share builder state.
 */
package app.bridge;

import android.adservices.adselection.AdSelectionConfig;

public final class AdSelectionConfigFactory {
    public static AdSelectionConfig.Builder newBuilder() {
        return new AdSelectionConfig.Builder();
    }
}
