/*
 * Replays one media-item transition to analytics listeners. The event time, media item and reason
 * are captured at construction. Each invoke casts its argument to AnalyticsListener and calls
 * onMediaItemTransition with those three values.
 */
package okhttp3;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class Wq implements ListenerSet.Event {
    public final AnalyticsListener.EventTime a;
    public final MediaItem b;
    public final int c;

    public Wq(AnalyticsListener.EventTime eventTime, MediaItem mediaItem, int reason) {
        this.a = eventTime;
        this.b = mediaItem;
        this.c = reason;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        AnalyticsListener.EventTime eventTime = this.a;
        MediaItem mediaItem = this.b;
        int reason = this.c;
        ((AnalyticsListener) obj).onMediaItemTransition(eventTime, mediaItem, reason);
    }
}
