/*
 * Static helper that passes a released session id to the given provider.
 */
package okhttp3;

public final class J40 {
    public static void notifySessionReleased(androidx.mediarouter.media.c_2 provider, String sessionId) {
        provider.notifySessionReleased(sessionId);
    }
}
