/*
 * Runs a wearable message call on a client. doExecute casts the client to zzjj and calls zzA with
 * this call and the listener given at construction.
 */
package okhttp3;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.internal.zzgd;
import com.google.android.gms.wearable.internal.zzjj;

public final class Wt1 extends yL1 {
    public final MessageApi.MessageListener q;

    public Wt1(zzgd api, GoogleApiClient googleApiClient, MessageApi.MessageListener messageListener) {
        super(googleApiClient);
        this.q = messageListener;
    }

    @Override
    public final Result createFailedResult(Status status) {
        // A Status is already a Result, so a failure is reported by returning the given status
        // itself.
        return status;
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        ((zzjj) anyClient).zzA(this, this.q);
    }
}
