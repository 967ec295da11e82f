/*
 * Bundles a scheduler, a transport context and an event as a SynchronizationGuard critical
 * section. execute passes the three to DefaultScheduler.a. It returns null because the interface
 * needs a return value and this work produces none.
 */
package okhttp3;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class Ws implements SynchronizationGuard.CriticalSection {
    public final EventInternal c;
    public final DefaultScheduler a;
    public final TransportContext b;

    public Ws(DefaultScheduler defaultScheduler, TransportContext transportContext, EventInternal eventInternal) {
        this.a = defaultScheduler;
        this.b = transportContext;
        this.c = eventInternal;
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        DefaultScheduler defaultScheduler = this.a;
        TransportContext transportContext = this.b;
        EventInternal eventInternal = this.c;
        DefaultScheduler.a(defaultScheduler, transportContext, eventInternal);
        return null;
    }
}
