/*
 * RemoteCall that asks a zzdz client for the last location: accept builds a LastLocationRequest
 * with the builder's defaults and passes it with the TaskCompletionSource to zzq.
 */
package app.bridge;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzdz;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LastLocationCall implements RemoteCall {
    /**
     * Holds no state, so one shared instance serves every call.
     */
    public static final LastLocationCall INSTANCE = new LastLocationCall(0);

    public LastLocationCall() {
    }

    @Override
    public final void accept(Object obj, Object obj2) throws RemoteException {
        ((zzdz) obj).zzq(new LastLocationRequest.Builder().build(), (TaskCompletionSource) obj2);
    }

    public LastLocationCall(int i) {
    }
}
