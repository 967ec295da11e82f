/*
 * Critical section that runs uploader.n on the stored events when the SynchronizationGuard
 * executes it, then returns null as its result.
 */
package app.bridge;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class UploadCriticalSection2 implements SynchronizationGuard.CriticalSection {
    public final Uploader uploader;
    public final Iterable events;

    public UploadCriticalSection2(Uploader uploader, Iterable iterable) {
        this.uploader = uploader;
        this.events = iterable;
    }

    @Override
    public final Object execute() {
        this.uploader.n(this.events);
        return null;
    }
}
