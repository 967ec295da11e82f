/*
 * Binder status callback that completes a task. A successful status resolves the task with the
 * payload fixed at construction; any other status fails it with an ApiException built from the
 * status.
 */
package app.bridge;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class StatusTaskCallback2 extends IStatusCallback.Stub {
    public final Object payload;
    public final TaskCompletionSource taskSource;

    public StatusTaskCallback2(Object payload, TaskCompletionSource taskSource) {
        this.payload = payload;
        this.taskSource = taskSource;
    }

    @Override
    public final void onResult(Status status) {
        TaskUtil.setResultOrApiException(status, this.payload, this.taskSource);
    }
}
