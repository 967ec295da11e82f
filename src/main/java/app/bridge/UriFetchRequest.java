/*
 * Wearable API call that sends a URI and an int mode to the remote zzft service. DoExecute
 * registers a new UriFetchResultCallback built from this request, and createFailedResult answers
 * with a zzcx carrying the status and 0.
 */
package app.bridge;

import android.net.Uri;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.internal.zzcx;
import com.google.android.gms.wearable.internal.zzcz;
import com.google.android.gms.wearable.internal.zzft;
import com.google.android.gms.wearable.internal.zzjj;

public final class UriFetchRequest extends ApiCallOperation {
    public final Uri uri;
    public final int mode;
    
    /**
     * The zzcz owner is not stored; only the client, uri and mode are kept.
     */
    public UriFetchRequest(zzcz owner, GoogleApiClient apiClient, Uri uri, int mode) {
        super(apiClient);
        this.uri = uri;
        this.mode = mode;
    }
    
    @Override
    public final Result createFailedResult(Status status) {
        return new zzcx(status, 0);
    }
    
    @Override
    public final void doExecute(Api.AnyClient apiClient) throws RemoteException {
        zzjj wearableClient = (zzjj) apiClient;
        Uri uri = this.uri;
        int requestMode = this.mode;
        ((zzft) wearableClient.getService()).zzh(new UriFetchResultCallback(this, 0), uri, requestMode);
    }
}
