/*
 * Listener event that replays one load error on each AnalyticsListener passed to invoke, calling
 * onLoadError with the captured event time, load info, media data, exception and cancel flag.
 */
package okhttp3;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.util.ListenerSet;

import java.io.IOException;

public final class Uq implements ListenerSet.Event {
    public final AnalyticsListener.EventTime a;
    public final LoadEventInfo b;
    public final MediaLoadData c;
    public final IOException d;
    public final boolean e;

    /**
     * All five values are fixed at construction, so every listener receives the same error data.
     * The cast in invoke means the listener set must hold AnalyticsListener objects.
     */
    public Uq(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException iOException, boolean wasCanceled) {
        this.a = eventTime;
        this.b = loadEventInfo;
        this.c = mediaLoadData;
        this.d = iOException;
        this.e = wasCanceled;
    }

    @Override
    public final void invoke(Object obj) {
        ((AnalyticsListener) obj).onLoadError(this.a, this.b, this.c, this.d, this.e);
    }
}
