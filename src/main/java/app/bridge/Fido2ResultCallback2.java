/*
 * Bridges zzf callbacks to a TaskCompletionSource: zzb completes the task with the list, and zzc
 * fails it with an ApiException that wraps the status.
 */
package app.bridge;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fido.fido2.Fido2PrivilegedApiClient;
import com.google.android.gms.internal.fido.zzf;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;

public final class Fido2ResultCallback2 extends zzf {

    public final TaskCompletionSource completionSource;

    /**
     * The client argument is not stored.
     */
    public Fido2ResultCallback2(Fido2PrivilegedApiClient fido2PrivilegedApiClient, TaskCompletionSource taskCompletionSource) {
        this.completionSource = taskCompletionSource;
    }

    @Override
    public final void zzb(List list) {
        // setResult throws IllegalStateException if the task has already completed.
        this.completionSource.setResult(list);
    }

    @Override
    public final void zzc(Status status) {
        // trySetException does nothing and returns false if the task has already completed.
        this.completionSource.trySetException(new ApiException(status));
    }
}
