/*
 * Listener event that calls onShuffleModeChanged with the stored event time and shuffle flag on
 * each AnalyticsListener it is invoked with; any other argument type throws ClassCastException.
 */
package okhttp3;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class Dq implements ListenerSet.Event {
    public final AnalyticsListener.EventTime a;
    public final boolean b;

    public Dq(AnalyticsListener.EventTime eventTime, boolean shuffleModeEnabled) {
        a = eventTime;
        b = shuffleModeEnabled;
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onShuffleModeChanged(a, b);
    }
}
