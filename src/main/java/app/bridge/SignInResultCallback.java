/*
 * Bridges a zbk callback to a Tasks TaskCompletionSource. zbb hands the status and the
 * BeginSignInResult to TaskUtil.setResultOrApiException, which settles taskSource.
 */
package app.bridge;

import android.os.RemoteException;

import com.google.android.gms.auth.api.identity.BeginSignInResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.auth_api.zbap;
import com.google.android.gms.internal.auth_api.zbk;
import com.google.android.gms.tasks.TaskCompletionSource;

// Completes the task with the sign-in result, or with an API exception for a failed status.
public final class SignInResultCallback extends zbk {
    /**
     * Settled by zbb, so whoever created it can observe the outcome through its Task.
     */
    public final TaskCompletionSource taskSource;

    public SignInResultCallback(zbap client, TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    public final void zbb(Status status, BeginSignInResult beginSignInResult) throws RemoteException {
        // A failed status completes the task with an exception instead of the result.
        TaskUtil.setResultOrApiException(status, beginSignInResult, this.taskSource);
    }
}
