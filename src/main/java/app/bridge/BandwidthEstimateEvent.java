/*
 * Carries one bandwidth-estimate sample (load time, bytes loaded and bitrate estimate) and, when
 * invoked, forwards it to an ExoPlayer AnalyticsListener through onBandwidthEstimate.
 */
package app.bridge;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class BandwidthEstimateEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final int totalLoadTimeMs;
    public final long totalBytesLoaded;
    public final long bitrateEstimate;

    public BandwidthEstimateEvent(AnalyticsListener.EventTime eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {
        this.eventTime = eventTime;
        this.totalLoadTimeMs = totalLoadTimeMs;
        this.totalBytesLoaded = totalBytesLoaded;
        this.bitrateEstimate = bitrateEstimate;
    }

    /**
     * The listener is cast without a check, so passing anything other than an AnalyticsListener
     * throws ClassCastException.
     */
    @Override
    public final void invoke(Object listener) {
        ((AnalyticsListener) listener).onBandwidthEstimate(eventTime, totalLoadTimeMs, totalBytesLoaded, bitrateEstimate);
    }
}
