/*
 * A critical section that, when a SynchronizationGuard runs it, calls Uploader.r with the stored
 * transport context and count. All three values are captured at construction so the call can run
 * later.
 */
package okhttp3;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class TI0 implements SynchronizationGuard.CriticalSection {
    public final TransportContext transportContext;
    public final int eventCount;
    public final Uploader uploader;

    public TI0(Uploader uploader, TransportContext transportContext, int tCoesCount) {
        this.uploader = uploader;
        this.transportContext = transportContext;
        this.eventCount = tCoesCount;
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        this.uploader.r(this.transportContext, this.eventCount);
        // The section produces no value, so the guard's caller always receives null.
        return null;
    }
}
