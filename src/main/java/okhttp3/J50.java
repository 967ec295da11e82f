/*
 * Declares a static bindPlayer hook for a queue navigator and a player; calling it has no effect.
 */
package okhttp3;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;

public final class J50 {

    public static void bindPlayer(MediaSessionConnector.QueueNavigator queueNavigator, Player player) {}
}
