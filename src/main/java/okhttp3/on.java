/*
 * Analytics connector listener that turns each triggered message into an event and routes it. The
 * event name comes from the "name" extra and the parameters from the "params" bundle; events whose
 * "_o" parameter equals "clx" go to receiver a, and all others go to receiver b. Receivers are set
 * through d and c and may be null, in which case a routed event is dropped.
 */
package okhttp3;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventReceiver;

import java.util.Locale;

/**
 * Receives analytics messages and forwards them to one of two {@link AnalyticsEventReceiver}s,
 * depending on the origin of the event.
 */
public class on
    implements AnalyticsConnector.AnalyticsConnectorListener {

  public static final String d = "name";
  public static final String e = "params";
  public static final String c = "_o";
  public static final String f = "clx";

  public AnalyticsEventReceiver a;
  public AnalyticsEventReceiver b;

  public on() {}

  public on(int i) {}

  public void c(@Nullable AnalyticsEventReceiver analyticsReceiver) {
    this.b = analyticsReceiver;
  }

  public void d(@Nullable AnalyticsEventReceiver crashlyticsReceiver) {
    this.a = crashlyticsReceiver;
  }

  @Override
  public void onMessageTriggered(int id, @Nullable Bundle extras) {
    Logger.getLogger()
        .v(String.format(
            Locale.US,
            "Analytics listener received message. ID: %d, Extras: %s",
            id, extras)
        );
    // The message is logged first, so a message without extras or without a name still appears in
    // the log but is then ignored.
    if (extras == null) {
      return;
    }

    final String name = extras.getString(d);
    if (name == null) {
      return;
    }

    // A missing params bundle is replaced by an empty one, so routing can read "_o" without a null
    // check.
    Bundle params = extras.getBundle(e);
    if (params == null) {
      params = new Bundle();
    }
    b(name, params);
  }

  public final void b(@NonNull String eventName, @NonNull Bundle params) {
    AnalyticsEventReceiver receiverToNotify = null;
    // Calling equals on the constant means a missing "_o" value does not throw; the event just
    // goes to b.
    if (f.equals(params.getString(c))) {
      // We got a crashlytics notification, route to crashlytics handler.
      receiverToNotify = a;
    } else {
      receiverToNotify = b;
    }
    a(receiverToNotify, eventName, params);
  }

  public static void a(
      @Nullable AnalyticsEventReceiver receiverToNotify,
      @NonNull String eventName,
      @NonNull Bundle params
  ) {
    if (receiverToNotify == null) {
      return;
    }

    receiverToNotify.onEvent(eventName, params);
  }
}
