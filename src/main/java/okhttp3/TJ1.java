/*
 * A callback for a FIDO2 privileged API call that completes a TaskCompletionSource. zzb wraps the
 * returned PendingIntent in zzi and lets TaskUtil, depending on the status, either set that as the
 * task result or fail the task with an ApiException.
 */
package okhttp3;

import android.app.PendingIntent;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.fido.fido2.Fido2PrivilegedApiClient;
import com.google.android.gms.internal.fido.zzi;
import com.google.android.gms.internal.fido.zzl;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TJ1 extends zzl {
    public final TaskCompletionSource resultSource;

    /**
     * Only the completion source is kept from the constructor arguments.
     */
    public TJ1(Fido2PrivilegedApiClient fido2PrivilegedApiClient, TaskCompletionSource taskCompletionSource) {
        this.resultSource = taskCompletionSource;
    }

    @Override // com.google.android.gms.internal.fido.zzl
    public final void zzb(Status status, @Nullable PendingIntent pendingIntent) {
        TaskUtil.setResultOrApiException(status, new zzi(pendingIntent), this.resultSource);
    }
}
