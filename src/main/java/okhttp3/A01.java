/*
 * Play services callback that completes a task from a Status: TaskUtil sets the result on success
 * or fails the task with an ApiException otherwise.
 */
package okhttp3;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.auth_api_phone.zzab;
import com.google.android.gms.internal.auth_api_phone.zzi;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class A01 extends zzi {
    public final TaskCompletionSource a;

    /**
     * The owner argument is accepted but not kept; only the task source is used later.
     */
    public A01(zzab owner, TaskCompletionSource source) {
        super();
        a = source;
    }

    @Override
    public final void zzb(Status status) {
        TaskUtil.setResultOrApiException(status, a);
    }
}
