/*
 * Pairs an uploader with one transport context as a critical section for the synchronization
 * guard. When the guard runs it, execute returns the batch that the uploader's c field loads for
 * that context.
 */
package okhttp3;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class XI0 implements SynchronizationGuard.CriticalSection {
    public final TransportContext b;

    public final Uploader a;

    public XI0(Uploader uploader, TransportContext transportContext) {
        this.a = uploader;
        this.b = transportContext;
    }

    @Override
    public final Object execute() {
        return a.c.loadBatch(b);
    }
}
