/*
 * Extends p_2 for a cast request. When the base class calls zza, it sends e(), the stored ids, the
 * position and the custom data to zzz on the object that RemoteMediaPlayer.c returns for the
 * stored player.
 */
package app.bridge;

import com.google.android.gms.cast.RemoteMediaPlayer;
import com.google.android.gms.cast.internal.zzap;
import com.google.android.gms.cast.internal.zzx;
import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONObject;

// Remote media request: calls zzz on the player's media channel with the ids, position and custom data.
public final class RemoteMediaRequest extends com.google.android.gms.cast.p_2 {
    public final int[] propertyIds;
    public final int position;
    public final JSONObject customData;
    /**
     * Kept here as well as in super, because zza needs it to look up the target of zzz.
     */
    public final RemoteMediaPlayer player;

    public RemoteMediaRequest(RemoteMediaPlayer player, GoogleApiClient client, int[] ids, int pos, JSONObject customData) {
        super(player, client);
        // The array is stored by reference, so later changes made by the caller show up when zza
        // runs.
        this.propertyIds = ids;
        this.position = pos;
        this.customData = customData;
        this.player = player;
    }

    @Override
    public final void zza(zzx zzx) throws zzap {
        // A zzap thrown by zzz propagates to the caller, as zza declares.
        RemoteMediaPlayer.c(this.player).zzz(e(), this.propertyIds, this.position, this.customData);
    }
}
