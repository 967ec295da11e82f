/*
 * Listener-set event that holds one event time and one Tracks value; when invoked on a listener,
 * it casts that listener to AnalyticsListener and calls onTracksChanged with both.
 */
package okhttp3;

import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

/**
 * {@link ListenerSet.Event} that notifies listeners when tracks change.
 */
public final class or implements ListenerSet.Event {

  public final AnalyticsListener.EventTime a;
  public final Tracks b;

  public or(AnalyticsListener.EventTime eventTime, Tracks tracks) {
    this.a = eventTime;
    this.b = tracks;
  }

  @Override
  public void invoke(Object listener) {
    ((AnalyticsListener) listener).onTracksChanged(a, b);
  }
}
