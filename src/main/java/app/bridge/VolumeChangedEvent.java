/*
 * Captures one device volume change so that ListenerSet can replay it to each AnalyticsListener by
 * calling onDeviceVolumeChanged with the stored event time, volume and muted flag.
 */
package app.bridge;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

public final class VolumeChangedEvent implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final int volume;
    public final boolean muted;

    public VolumeChangedEvent(AnalyticsListener.EventTime eventTime, int i, boolean z) {
        this.eventTime = eventTime;
        this.volume = i;
        this.muted = z;
    }

    /**
     * The cast assumes every listener in the set is an AnalyticsListener.
     */
    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener)obj).onDeviceVolumeChanged(this.eventTime, this.volume, this.muted);
    }
}
