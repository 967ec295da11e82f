/*
 * Forwards a location request to the location service client: accept casts the client and the task
 * source, then passes them to zzt together with the F91 and LocationRequest given at construction.
 */
package okhttp3;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzbi;
import com.google.android.gms.internal.location.zzdz;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class zc1 implements RemoteCall {

    public final F91 a;
    public final LocationRequest b;

    public zc1(F91 client, LocationRequest request) {
        this.a = client;
        this.b = request;
    }

    @Override
    public final void accept(Object clientImpl, Object taskSource) throws RemoteException {
        TaskCompletionSource source = (TaskCompletionSource) taskSource;
        zzdz locationClient = (zzdz) clientImpl;
        Api api = zzbi.zzb;
        locationClient.zzt(a, b, source);
    }
}
