/*
 * Remote-media request bound to a RemoteMediaClient that carries a request id and custom JSON data
 * for the call made in d.
 */
package okhttp3;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.f_2;
import com.google.android.gms.cast.internal.zzap;

import org.json.JSONObject;

public final class J31 extends f_2 {
    public final int requestId;
    public final JSONObject customData;
    public final RemoteMediaClient client;

    public J31(RemoteMediaClient client, int requestId, JSONObject customData) {
        super(client, false);
        this.requestId = requestId;
        this.customData = customData;
        this.client = client;
    }

    @Override
    public final void d() throws zzap {
        // Passes this.e() first, fixed zeros, -1 and nulls in the middle slots, then requestId and
        // customData.
        RemoteMediaClient.d(this.client).zzA(this.e(), 0, -1L, null, 0, null, this.requestId, this.customData);
    }
}
