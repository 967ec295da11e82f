/*
 * A critical section that calls uploader.p with the stored map when executed, and returns null
 * because it yields no value.
 */
package app.bridge;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import java.util.Map;

/** {@link SynchronizationGuard.CriticalSection} that passes a map to the uploader. */
public final class PendingEventsCriticalSection implements SynchronizationGuard.CriticalSection<Void> {

  public final Uploader uploader;
  public final Map pendingEvents;

  /**
   * The map is held by reference, so changes made to it before execute runs are seen by p.
   */
  public PendingEventsCriticalSection(Uploader uploader, Map pendingEvents) {
    this.uploader = uploader;
    this.pendingEvents = pendingEvents;
  }

  @Override
  public Void execute() {
    uploader.p(pendingEvents);
    return null;
  }
}
