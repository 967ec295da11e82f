/*
 * A critical section that runs the held Uploader's o() when a SynchronizationGuard executes it.
 */
package okhttp3;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class aJ0 implements SynchronizationGuard.CriticalSection {
  public final Uploader a;

  public aJ0(Uploader uploader) {
    this.a = uploader;
  }

  @Override
  public final Object execute() {
    a.o();
    // No result is produced, so null is returned.
    return null;
  }
}
