/*
 * FIDO2 callback that completes a Task from a remote reply. A boolean reply becomes the task
 * result, and a Status fails the task with an ApiException.
 */
package okhttp3;

import android.os.RemoteException;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fido.fido2.Fido2ApiClient;
import com.google.android.gms.internal.fido.zzd;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class AB1 extends zzd {
    public final TaskCompletionSource a;

    /**
     * The client argument is not stored; only the task source is kept.
     */
    public AB1(Fido2ApiClient client, TaskCompletionSource source) {
        super();
        a = source;
    }

    @Override
    public final void zzb(boolean result) throws RemoteException {
        // setResult throws IllegalStateException if the task was already completed.
        a.setResult(result);
    }

    @Override
    public final void zzc(Status status) throws RemoteException {
        // trySetException does nothing if the task is already complete, unlike setResult above.
        a.trySetException(new ApiException(status));
    }
}
