/*
 * Makes a location call through a Play services client: accept casts its arguments to the client
 * and a task completion source, then passes the stored pending intent and that source to zzx with
 * a null third argument.
 */
package okhttp3;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzbi;
import com.google.android.gms.internal.location.zzdz;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class Rc1 implements RemoteCall {
    public final PendingIntent a;

    public Rc1(PendingIntent pendingIntent) {
        this.a = pendingIntent;
    }

    @Override
    public final void accept(Object clientArg, Object sourceArg) throws RemoteException {
        TaskCompletionSource source = (TaskCompletionSource) sourceArg;
        zzdz client = (zzdz) clientArg;
        Api api = zzbi.zzb;
        client.zzx(this.a, source, null);
    }
}
