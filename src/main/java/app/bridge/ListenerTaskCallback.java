/*
 * Implements zzdr by exposing a stored ListenerHolder and completing a TaskCompletionSource with a
 * null result when zzc is called. The zzdz argument passed to the constructor is not kept.
 */
package app.bridge;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.internal.location.zzdr;
import com.google.android.gms.internal.location.zzdz;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ListenerTaskCallback implements zzdr {
    public final ListenerHolder listenerHolder;
    public final TaskCompletionSource completionSource;

    public ListenerTaskCallback(zzdz locationClient,
                                ListenerHolder listenerHolder,
                                TaskCompletionSource completionSource) {
        super();
        this.listenerHolder = listenerHolder;
        this.completionSource = completionSource;
    }

    @Override
    public final ListenerHolder zza() {
        return listenerHolder;
    }

    @Override
    public final void zzb(ListenerHolder listenerHolder) {
        // Replacing the holder is not supported; every call throws.
        throw new IllegalStateException();
    }

    @Override
    public final void zzc() {
        // Uses trySetResult, so calling it again, or calling it after the task has completed
        // elsewhere, does not throw.
        completionSource.trySetResult(null);
    }
}
