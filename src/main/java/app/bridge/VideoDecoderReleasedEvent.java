/*
 * Event that, when a listener set dispatches it, tells each listener that a video decoder was
 * released, using the captured event time and decoder name.
 */
package app.bridge;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class VideoDecoderReleasedEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final String decoderName;

    public VideoDecoderReleasedEvent(AnalyticsListener.EventTime eventTime, String decoderName) {
        this.eventTime = eventTime;
        this.decoderName = decoderName;
    }

    @Override
    public final void invoke(Object obj) {
        // The listener set passes plain objects, so each one must be an AnalyticsListener.
        AnalyticsListener analyticsListener = (AnalyticsListener) obj;
        analyticsListener.onVideoDecoderReleased(this.eventTime, this.decoderName);
    }
}
