/*
 * Static fallbacks for a media description adapter: a returns 0 whatever adapter it gets, and b
 * returns null for any adapter and player, so callers receive no text from it.
 */
package okhttp3;

import androidx.annotation.Nullable;

import com.talvafen.panther.sdk.feature.player.notification.BALPlayerNotificationManager;
import com.google.android.exoplayer2.Player;

/**
 * Fallback values for {@link BALPlayerNotificationManager.MediaDescriptionAdapter} methods.
 */
public final class oc {

  public static int a(BALPlayerNotificationManager.MediaDescriptionAdapter adapter) {
    return 0;
  }

  @Nullable
  public static CharSequence b(BALPlayerNotificationManager.MediaDescriptionAdapter adapter, Player player) {
    return null;
  }
}
