/*
 * Starts a RoutingSessionInfo.Builder prefilled from an existing session info, so a changed copy
 * can be built.
 */
package app.bridge;

import android.media.RoutingSessionInfo;

public final class RoutingSessionInfoUtil {
   public static RoutingSessionInfo.Builder createBuilder(RoutingSessionInfo oldSessionInfo) {
      return new RoutingSessionInfo.Builder(oldSessionInfo);
   }
}
