/*
 * Pending wearable call bound to a zzbu owner and an int of request flags. When executed, it casts
 * the client to zzjj, takes a string from the owner and sends it with the flags to the service's
 * zzg, which replies through a yA1 callback tied to this call.
 */
package okhttp3;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.internal.zzbu;
import com.google.android.gms.wearable.internal.zzft;
import com.google.android.gms.wearable.internal.zzjj;

public final class Ua1 extends yL1 {
    public final zzbu r;
    public final int q;

    public Ua1(zzbu owner, GoogleApiClient googleApiClient, int requestFlags) {
        super(googleApiClient);
        this.r = owner;
        this.q = requestFlags;
    }

    @Override // com.google.android.gms.common.api.internal.BasePendingResult
    public final Result createFailedResult(Status status) {
        // Status itself implements Result, so a failure is reported as the bare status with no
        // other payload.
        return status;
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        zzjj wearableClient = (zzjj) anyClient;
        String a = zzbu.a(this.r);
        int flags = this.q;
        ((zzft) wearableClient.getService()).zzg(new yA1(this, 0), a, flags);
    }
}
