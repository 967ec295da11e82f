/*
 * Location callback that completes its task with the last location of a result, then calls zzw on
 * the zzdz client with a listener key built from this callback and the tag "GetCurrentLocation".
 */
package okhttp3;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.internal.location.zzdz;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Callback that captures a single {@link LocationResult} and completes the associated task.
 */
public final class oj1 extends LocationCallback {

  public final TaskCompletionSource b;
  public final zzdz c;

  public oj1(zzdz locationClient, TaskCompletionSource taskSource) {
    super();
    this.b = taskSource;
    this.c = locationClient;
  }

  @Override
  public void onLocationResult(LocationResult result) {
    // trySetResult leaves an already completed task unchanged, so later results never overwrite
    // the first location.
    b.trySetResult(result.getLastLocation());
    // A RemoteException from zzw is swallowed; the task is already complete by then.
    try {
      c.zzw(
          ListenerHolders.createListenerKey(this, "GetCurrentLocation"),
          false,
          new TaskCompletionSource<>()
      );
    } catch (RemoteException ignored) {
    }
  }
}
