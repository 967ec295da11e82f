/*
 * Request task for a RemoteMediaClient. When its d method runs, it sends the stored double
 * position and JSON custom data through zzG.
 */
package app.bridge;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.f_2;
import com.google.android.gms.cast.internal.zzap;

import org.json.JSONObject;

public final class RemoteMediaSeekTask extends f_2 {
    public final RemoteMediaClient client;
    public final double position;
    public final JSONObject customData;

    public RemoteMediaSeekTask(RemoteMediaClient client, double i, JSONObject jSONObject) {
        super(client, false);
        this.position = i;
        this.customData = jSONObject;
        this.client = client;
    }

    @Override
    public final void d() throws zzap {
        // e() supplies the first argument. A zzap thrown by zzG propagates to whoever called d.
        RemoteMediaClient.d(client).zzG(e(), this.position, this.customData);
    }
}
