/*
 * Completes a task when a privileged FIDO2 call reports back. zzb forwards the status and optional
 * PendingIntent to TaskUtil, which sets the result on success or an ApiException on failure.
 */
package app.bridge;

import android.app.PendingIntent;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.fido.fido2.Fido2PrivilegedApiClient;
import com.google.android.gms.internal.fido.zzl;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class Fido2ResultCallback3 extends zzl {
  
  public final TaskCompletionSource taskSource;
  
	/**
	 * The client argument is not kept; only the completion source is stored.
	 */
	public Fido2ResultCallback3(Fido2PrivilegedApiClient client, TaskCompletionSource taskCompletionSource) {
	  super();
	  this.taskSource = taskCompletionSource;
	}
  
  @Override
  public final void zzb(Status status, @Nullable PendingIntent pendingIntent) {
    TaskUtil.setResultOrApiException(status, pendingIntent, taskSource);
  }
  
}
