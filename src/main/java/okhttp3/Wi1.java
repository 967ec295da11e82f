/*
 * Sends a stored JSON object through a media player request. The base class p_2 receives the
 * player and the API client. When zza runs against a client, it forwards the JSON and the value of
 * e() to the object that RemoteMediaPlayer.c returns for the stored player.
 */
package okhttp3;

import com.google.android.gms.cast.RemoteMediaPlayer;
import com.google.android.gms.cast.internal.zzap;
import com.google.android.gms.cast.internal.zzx;
import com.google.android.gms.cast.p_2;
import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONObject;

public final class Wi1 extends p_2 {
    public final RemoteMediaPlayer u;
    public final JSONObject t;

    public Wi1(RemoteMediaPlayer remoteMediaPlayer, GoogleApiClient googleApiClient, JSONObject jsonObject) {
        super(remoteMediaPlayer, googleApiClient);
        this.t = jsonObject;
        this.u = remoteMediaPlayer;
    }

    @Override
    public final void zza(zzx client) throws zzap {
        RemoteMediaPlayer player = this.u;
        // The client argument is not read here; only the stored player and JSON decide the call.
        RemoteMediaPlayer.c(player).zzJ(e(), this.t);
    }
}
