/*
 * A content-receive behavior that passes each payload to ViewCompat.a and returns the same object
 * unchanged.
 */
package okhttp3;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentViewBehavior;
import androidx.core.view.ViewCompat;

public final class aM0 implements OnReceiveContentViewBehavior {
  public aM0() {}

  @Override
  public final ContentInfoCompat onReceiveContent(ContentInfoCompat payload) {
    ViewCompat.a(payload);
    // Returning the payload rather than null passes it on as unconsumed.
    return payload;
  }

  public aM0(int ignored) {}
}
