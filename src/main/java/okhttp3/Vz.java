/*
 * Offers attachDrmSession, which accepts a media DRM, a session id and a player id and does
 * nothing with them.
 */
package okhttp3;

import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.drm.ExoMediaDrm;

public final class Vz {

    public static void attachDrmSession(ExoMediaDrm drm, byte[] sessionId, PlayerId playerId) {
    }
}
