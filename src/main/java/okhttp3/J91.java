/*
 * Base for auth-proxy API calls. doExecute unwraps the connected zzbe client and hands its Context
 * and zzbh service to the subclass's runWithService. A failure becomes a yc1 result wrapping the
 * Status.
 */
package okhttp3;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.auth.api.AuthProxy;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.internal.auth.zzbe;
import com.google.android.gms.internal.auth.zzbh;

public abstract class J91 extends BaseImplementation.ApiMethodImpl {
    public J91(GoogleApiClient googleApiClient) {
        // Binds the call to AuthProxy.API on the given client.
        super(AuthProxy.API, googleApiClient);
    }

    @Override
    public final Result createFailedResult(Status status) {
        return new yc1(status);
    }

    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        zzbe authClient = (zzbe) client;
        runWithService(authClient.getContext(), (zzbh) authClient.getService());
    }

    @Override
    @KeepForSdk
    public final void setResult(Object result) {
        // Casts and forwards to the setResult(Result) overload, so an argument that is not a
        // Result throws ClassCastException.
        setResult((Result) result);
    }

    public abstract void runWithService(Context context, zzbh service) throws RemoteException;
}
