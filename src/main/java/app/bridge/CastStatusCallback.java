/*
 * Completes a task when a status result arrives. A success status resolves the task with a result
 * wrapping the received info. Any other status fails the task with an ApiException.
 */
package app.bridge;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.cast.zzfd;
import com.google.android.gms.internal.cast.zzfe;
import com.google.android.gms.internal.cast.zzfk;
import com.google.android.gms.internal.cast.zzfq;
import com.google.android.gms.internal.cast.zzfr;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class CastStatusCallback extends zzfr {
    public final TaskCompletionSource taskSource;

    /**
     * Only the task source is stored from the constructor arguments.
     */
    public CastStatusCallback(zzfd nativeListener, TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    public final void zzb(Status status, zzfk info) {
        // The wrapped result always carries RESULT_SUCCESS; the incoming status only decides
        // between success and failure.
        TaskUtil.setResultOrApiException(status, new zzfe(new zzfq(Status.RESULT_SUCCESS, info)), this.taskSource);
    }
}
