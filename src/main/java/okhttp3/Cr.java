/*
 * Deferred listener event that, when dispatched, calls onDrmKeysRestored with the captured event
 * time on the AnalyticsListener it is invoked on.
 */
package okhttp3;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class Cr implements ListenerSet.Event {
    public final AnalyticsListener.EventTime a;

    public Cr(AnalyticsListener.EventTime eventTime) {
        this.a = eventTime;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onDrmKeysRestored(this.a);
    }
}
