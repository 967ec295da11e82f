/*
 * Binder callback for an auth API call. When zbb delivers a Status and a PendingIntent, it
 * completes the captured TaskCompletionSource through TaskUtil.setResultOrApiException: a
 * successful status sets the PendingIntent as the result, and any other status sets an
 * ApiException.
 */
package okhttp3;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.auth_api.zbap;
import com.google.android.gms.internal.auth_api.zbp;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class IZ0 extends zbp {
    public final TaskCompletionSource a;

    public IZ0(zbap client, TaskCompletionSource taskCompletionSource) {
        this.a = taskCompletionSource;
    }

    @Override
    public final void zbb(Status status, PendingIntent pendingIntent) throws RemoteException {
        TaskUtil.setResultOrApiException(status, pendingIntent, this.a);
    }
}
