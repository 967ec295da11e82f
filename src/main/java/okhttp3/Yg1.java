/*
 * Holds the arguments of one RemoteMediaPlayer queue call and sends them when run. The constructor
 * gives the player and client to the superclass and keeps the items, start index, page size, start
 * position and custom data.
 */
package okhttp3;

import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.RemoteMediaPlayer;
import com.google.android.gms.cast.internal.zzx;
import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONObject;

public final class Yg1 extends com.google.android.gms.cast.p_2 {
  public final int startIndex;
  public final JSONObject customData;
  public final int pageSize;
  public final MediaQueueItem[] items;
  public final RemoteMediaPlayer player;
  public final long startPosition;

  public Yg1(
      RemoteMediaPlayer player,
      GoogleApiClient googleApiClient,
      MediaQueueItem[] mediaQueueItemArr, int startIndex, int pageSize, long startPosition, JSONObject customData) {

    super(player, googleApiClient);
    this.items = mediaQueueItemArr;
    this.startIndex = startIndex;
    this.pageSize = pageSize;
    this.startPosition = startPosition;
    this.customData = customData;
    this.player = player;
  }

  @Override
  public final void zza(zzx connection) {
    // Passes the result of e() and the stored values, in this order, to zzx on the object that
    // RemoteMediaPlayer.c returns for the player.
    RemoteMediaPlayer.c(player).zzx(e(), items, startIndex, pageSize, startPosition, customData);
  }
}
