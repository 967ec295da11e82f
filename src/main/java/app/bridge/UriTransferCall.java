/*
 * Runs a Wearable API call: doExecute casts the client to zzjj and calls zzC with this operation,
 * the value from zzbu.a, the Uri, the offset and the length. createFailedResult returns the
 * failure Status itself as the Result.
 */
package app.bridge;

import android.net.Uri;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.internal.zzbu;
import com.google.android.gms.wearable.internal.zzjj;

public final class UriTransferCall extends ApiCallOperation {
    public final Uri uri;
    public final long offset;
    public final long length;
    public final zzbu service;

    /**
     * offset and length are stored unchanged; no range check is made here.
     */
    public UriTransferCall(zzbu wearableService, GoogleApiClient client, Uri uri, long offset, long length) {
        super(client);
        this.service = wearableService;
        this.uri = uri;
        this.offset = offset;
        this.length = length;
    }

    /**
     * Returning the Status directly works because Status implements Result.
     */
    @Override
    public final Result createFailedResult(Status status) {
        return status;
    }

    /**
     * A client that is not a zzjj makes the cast throw ClassCastException.
     */
    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzjj) anyClient).zzC(this, zzbu.a(this.service), this.uri, this.offset, this.length);
    }
}
