/*
 * Event that reports a new maximum seek-to-previous position: the constructor stores the event
 * time and position, and invoke passes both to onMaxSeekToPreviousPositionChanged on each listener
 * that ListenerSet supplies.
 */
package app.bridge;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class Hr implements ListenerSet.Event {

    public final AnalyticsListener.EventTime a;

    public final long b;

    public Hr(AnalyticsListener.EventTime eventTime, long positionMs) {
        this.a = eventTime;
        this.b = positionMs;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        AnalyticsListener.EventTime eventTime = this.a;
        long positionMs = this.b;
        ((AnalyticsListener) obj).onMaxSeekToPreviousPositionChanged(eventTime, positionMs);
    }
}
