/*
 * Event that reports changed media metadata: the constructor stores the event time and new
 * metadata, and invoke passes both to onMediaMetadataChanged on each listener that ListenerSet
 * hands it.
 */
package app.bridge;

import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class Hq implements ListenerSet.Event {

    public final AnalyticsListener.EventTime a;

    public final MediaMetadata b;

    public Hq(AnalyticsListener.EventTime eventTime, MediaMetadata mediaMetadata) {
        this.a = eventTime;
        this.b = mediaMetadata;
    }

    @Override // com.google.android.exoplayer2.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // The listener argument is cast below, so any object other than an AnalyticsListener
        // throws ClassCastException.
        AnalyticsListener.EventTime eventTime = this.a;
        MediaMetadata mediaMetadata = this.b;
        ((AnalyticsListener) obj).onMediaMetadataChanged(eventTime, mediaMetadata);
    }
}
