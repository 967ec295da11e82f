/*
 * Completes a Tasks-API TaskCompletionSource from a status callback. The object given at
 * construction becomes the task's result when the status passed to zzd succeeds; any other status
 * fails the task.
 */
package app.bridge;

import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.location.zzl;
import com.google.android.gms.internal.location.zzq;
import com.google.android.gms.tasks.TaskCompletionSource;

final class TaskResultCallback3 extends zzq {
    public final Object result;
    public final TaskCompletionSource source;

    public TaskResultCallback3(Object obj, TaskCompletionSource taskCompletionSource) {
        this.result = obj;
        this.source = taskCompletionSource;
    }

    @Override
    public final void zze() {
    }

    @Override
    public final void zzd(zzl status) {
        // Sets the result on a successful status, otherwise fails the task with an ApiException.
        TaskUtil.setResultOrApiException(status.getStatus(), this.result, this.source);
    }
}
