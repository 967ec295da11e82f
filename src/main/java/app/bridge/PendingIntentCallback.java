/*
 * Extends zzu to receive a Status and a PendingIntent through zzb and use them to settle a stored
 * TaskCompletionSource. The U2fApiClient constructor argument is not kept.
 */
package app.bridge;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.fido.u2f.U2fApiClient;
import com.google.android.gms.internal.fido.zzt;
import com.google.android.gms.internal.fido.zzu;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Completes the task with the returned PendingIntent or the failure status.
 */
public final class PendingIntentCallback extends zzu {
  public final TaskCompletionSource payload;

  public PendingIntentCallback(U2fApiClient u2fApiClient, TaskCompletionSource taskCompletionSource) {
    super();
    payload = taskCompletionSource;
  }

  @Override
  public final void zzb(Status status, PendingIntent pendingIntent) throws RemoteException {
    // On a successful status the zzt-wrapped intent becomes the task result; otherwise the task
    // fails with an ApiException built from the status.
    TaskUtil.setResultOrApiException(status, new zzt(pendingIntent), payload);
  }
}
