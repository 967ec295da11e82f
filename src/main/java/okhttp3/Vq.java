/*
 * Listener event that reports a player error. Each time the ListenerSet delivers it, invoke casts
 * the listener to AnalyticsListener and calls onPlayerError with the stored event time and
 * PlaybackException.
 */
package okhttp3;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class Vq implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final PlaybackException error;

    public Vq(AnalyticsListener.EventTime eventTime, PlaybackException playbackException) {
        this.eventTime = eventTime;
        this.error = playbackException;
    }

    @Override
    public final void invoke(Object obj) {
        // The same event time and error pair is passed to every listener the event reaches.
        AnalyticsListener.EventTime eventTime = this.eventTime;
        PlaybackException playbackException = this.error;
        ((AnalyticsListener) obj).onPlayerError(eventTime, playbackException);
    }
}
