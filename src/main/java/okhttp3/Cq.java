/*
 * Deferred listener event: when a ListenerSet dispatches it, it forwards the captured event time
 * and exception to onAudioCodecError of the AnalyticsListener it is invoked on.
 */
package okhttp3;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class Cq implements ListenerSet.Event {
    public final AnalyticsListener.EventTime a;
    public final Exception b;

    public Cq(AnalyticsListener.EventTime eventTime, Exception exception) {
        this.a = eventTime;
        this.b = exception;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onAudioCodecError(this.a, this.b);
    }
}
