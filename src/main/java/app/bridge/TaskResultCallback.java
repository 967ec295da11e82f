/*
 * Completes a Task from a zbn callback by handing the status and pending intent to
 * TaskUtil.setResultOrApiException. A successful status sets the pending intent as the task's
 * result, and any other status fails the task with an ApiException.
 */
package app.bridge;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.auth_api.zbap;
import com.google.android.gms.internal.auth_api.zbn;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskResultCallback extends zbn {
    public final TaskCompletionSource taskSource;

    public TaskResultCallback(zbap zbapVar, TaskCompletionSource taskCompletionSource) {
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void zbb(Status status, PendingIntent pendingIntent) {
        // The stored TaskCompletionSource can be completed only once.
        TaskUtil.setResultOrApiException(status, pendingIntent, this.taskSource);
    }
}
