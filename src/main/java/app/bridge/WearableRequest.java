/*
 * Pending API call built from a zzbu: on execution it reads a path with zzbu.a and calls zzk on
 * the client's zzft service with a ChannelStreamCallback. A failed call becomes a StreamResult
 * carrying the status and null.
 */
package app.bridge;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.wearable.internal.zzbu;
import com.google.android.gms.wearable.internal.zzce;
import com.google.android.gms.wearable.internal.zzft;
import com.google.android.gms.wearable.internal.zzjj;

public final class WearableRequest extends ApiCallOperation {
    public final zzbu service;

    public WearableRequest(zzbu svc, GoogleApiClient googleApiClient) {
        super(googleApiClient);
        this.service = svc;
    }

    @Override
    public final Result createFailedResult(Status status) {
        return new StreamResult(status, null);
    }

    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        BaseGmsClient wearableClient = (zzjj) client;
        String path = zzbu.a(this.service);
        // The same zzce is given to the callback and passed to zzk, so both refer to one object.
        zzce zzce = new zzce();
        ((zzft) wearableClient.getService()).zzk(new ChannelStreamCallback(this, zzce), zzce, path);
    }
}
