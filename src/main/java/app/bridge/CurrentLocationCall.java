/*
 * Wraps a CurrentLocationRequest and a CancellationToken as a RemoteCall. When the Google API
 * framework invokes accept with the connected zzdz client and a TaskCompletionSource, the stored
 * request and token, together with that source, are handed to the client's zzr method.
 */
package app.bridge;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzbi;
import com.google.android.gms.internal.location.zzdz;
import com.google.android.gms.location.CurrentLocationRequest;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Remote call that requests the current location from the location client.
 */
public final class CurrentLocationCall implements RemoteCall {
  public final CurrentLocationRequest currentLocationRequest;
  public final CancellationToken cancellationToken;

  public CurrentLocationCall(CurrentLocationRequest currentLocationRequest,
                             CancellationToken cancellationToken) {
    this.currentLocationRequest = currentLocationRequest;
    this.cancellationToken = cancellationToken;
  }

  @Override
  public final void accept(Object obj, Object obj2) throws RemoteException {
    // Both casts assume the framework passes the client first and the completion source second;
    // other types throw ClassCastException.
    zzdz zzdzVar = (zzdz) obj;
    TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
    Api api = zzbi.zzb;
    // The caller's task is settled only through taskCompletionSource, which zzr receives alongside
    // the request and token.
    zzdzVar.zzr(currentLocationRequest, cancellationToken, taskCompletionSource);
  }
}
