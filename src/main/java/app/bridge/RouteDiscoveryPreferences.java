/*
 * Static helper that builds a media route discovery preference builder from a route list and an
 * active-scan flag.
 */
package app.bridge;

import android.media.RouteDiscoveryPreference;

import java.util.List;

public final class RouteDiscoveryPreferences {
    public static RouteDiscoveryPreference.Builder newBuilder(List routes, boolean activeScan) {
        return new RouteDiscoveryPreference.Builder(routes, activeScan);
    }
}
