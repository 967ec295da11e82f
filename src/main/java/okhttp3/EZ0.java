/*
 * Receives the outcome of a save-password call as a zbt callback and completes the stored
 * TaskCompletionSource with it. zbb passes the status and the SavePasswordResult to TaskUtil,
 * which sets the result when the status is successful and an ApiException otherwise.
 */
package okhttp3;

import android.os.RemoteException;

import com.google.android.gms.auth.api.identity.SavePasswordResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.auth_api.zbaf;
import com.google.android.gms.internal.auth_api.zbt;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class EZ0 extends zbt {

    public final TaskCompletionSource completionSource;

    public EZ0(zbaf service, TaskCompletionSource completionSource) {
        super();
        this.completionSource = completionSource;
    }

    @Override
    public final void zbb(Status status, SavePasswordResult result) throws RemoteException {
        TaskUtil.setResultOrApiException(status, result, completionSource);
    }
}
