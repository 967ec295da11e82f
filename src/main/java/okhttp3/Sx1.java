package okhttp3;

import com.google.android.gms.internal.ads.zzgzf;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.concurrent.ConcurrentMap;

/**
 * Singleton registry for resolving message schemas by message class.
 */
public final class Sx1 {

  public static final int d = 0;

  public static final Sx1 c = new Sx1();

  public final ConcurrentMap<Class<?>, Wx1> b =
      new ConcurrentHashMap<>();

  public final Xx1 a;

  public Sx1() {
    this.a = new vx1();
  }

  /**
   * Returns the globally shared registry instance.
   */
  public static Sx1 a() {
    return c;
  }

  /**
   * Resolves a schema for the requested message type.
   */
  @SuppressWarnings("unchecked")
  public Wx1 b(Class messageType) {
    zzgzf.b(messageType, "messageType");
    // On a miss the schema is built, and another thread may race to store one. putIfAbsent keeps
    // whichever was stored first, so all callers get one schema per class.
    Wx1 schema = b.get(messageType);
    if (schema == null) {
      schema = a.a(messageType);
      Wx1 existing = b.putIfAbsent(messageType, schema);
      if (existing != null) {
        schema = existing;
      }
    }
    return schema;
  }
}
