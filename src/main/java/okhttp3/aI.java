/*
 * A stateless G60 factory that supports only GeneratedMessageLite subclasses: b reports whether a
 * type qualifies, and a looks up that type's info through GeneratedMessageLite.p and casts it to
 * D60.
 */
package okhttp3;

import androidx.datastore.preferences.protobuf.GeneratedMessageLite;

public class aI implements G60 {

  public static final aI a = new aI(0);

  /** Get a singleton instance of the factory. */
  public static aI c() {
    return a;
  }

  public aI() {}

  @Override
  public D60 a(Class<?> messageType) {
    // This is the same test as b, so callers that check b first never reach this exception.
    if (!GeneratedMessageLite.class.isAssignableFrom(messageType)) {
      throw new IllegalArgumentException("Unsupported message type: " + messageType.getName());
    }
    try {
      return (D60) GeneratedMessageLite.p(messageType.asSubclass(GeneratedMessageLite.class)).h();
    } catch (Exception e) {
      throw new RuntimeException("Unable to get message info for " + messageType.getName(), e);
    }
  }

  @Override
  public boolean b(Class<?> messageType) {
    return GeneratedMessageLite.class.isAssignableFrom(messageType);
  }

  public aI(int ignored) {}
}
