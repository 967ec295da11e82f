/*
 * RemoteCall that, given the connected zzg client and a TaskCompletionSource, builds an S21 holder
 * around the source and a StatusCallback around that holder. It then sends the stored
 * PendingIntent with that callback to the client's zzv service via zzk.
 */
package okhttp3;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.StatusCallback;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.location.zzaj;
import com.google.android.gms.internal.location.zzg;
import com.google.android.gms.internal.location.zzv;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class A41 implements RemoteCall {
    public final PendingIntent a;

    public A41(PendingIntent a) {
        this.a = a;
    }

    @Override
    public final void accept(Object clientObject, Object sourceObject) throws RemoteException {
        TaskCompletionSource source = (TaskCompletionSource) sourceObject;
        // A client of any other type fails this cast with ClassCastException before any service
        // call is made.
        BaseGmsClient client = (zzg) clientObject;
        Api api = zzaj.zzb;
        S21 holder = new S21(source);
        Preconditions.checkNotNull(holder, "ResultHolder not provided.");
        // The callback carries the holder built from the task source. In this method, it is the
        // only link from the zzk call back to that task.
        StatusCallback callback = new StatusCallback(holder);
        ((zzv) client.getService()).zzk(a, callback);
    }
}
