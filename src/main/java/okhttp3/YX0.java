/*
 * Runnable that, when run, calls cancelAvailabilityErrorNotifications on the held manager's d,
 * passing its c.
 */
package okhttp3;

import com.google.android.gms.common.api.internal.zaaw;

public final class YX0 implements Runnable {

  public final zaaw apiManager;

  public YX0(zaaw apiManager) {
    this.apiManager = apiManager;
  }

  @Override
  public final void run() {
    zaaw manager = apiManager;
    manager.d.cancelAvailabilityErrorNotifications(manager.c);
  }
}
