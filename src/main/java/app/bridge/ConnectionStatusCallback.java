/*
 * A ConnectionTask whose reportServiceBinding hands a freshly built ConnectionResult to the stored
 * progress callbacks, so each call delivers a new result object.
 */
package app.bridge;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zabf;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.errorprone.annotations.concurrent.GuardedBy;

/** Reports a service binding result with code 16 to the connection callbacks. */
public final class ConnectionStatusCallback extends ConnectionTask {
  public final BaseGmsClient.ConnectionProgressReportCallbacks connectionCallbacks;

  /**
   * The owner argument is not kept, and only zabf goes to the superclass.
   */
  public ConnectionStatusCallback(ClientOwner owner, zabf zabf, BaseGmsClient.ConnectionProgressReportCallbacks connectionCallbacks) {
    super(zabf);
    this.connectionCallbacks = connectionCallbacks;
  }

  /**
   * GuardedBy declares that callers must hold the lock named "lock" while calling this.
   */
  @Override
  @GuardedBy("lock")
  public final void reportServiceBinding() {
    // The null second argument means the result carries no PendingIntent for resolution.
    ConnectionResult result = new ConnectionResult(16, null);
    this.connectionCallbacks.onReportServiceBinding(result);
  }
}
