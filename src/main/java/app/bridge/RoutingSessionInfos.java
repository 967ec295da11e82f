/*
 * Static helper that looks up the RoutingSessionInfo for a session id on the given adapter.
 */
package app.bridge;

import android.media.RoutingSessionInfo;

public final class RoutingSessionInfos {
    public static RoutingSessionInfo getSessionInfo(androidx.mediarouter.media.MediaRoute2ProviderServiceAdapter routes, String id) {
        return routes.getSessionInfo(id);
    }
}
