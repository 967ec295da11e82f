/*
 * A process-wide cache of WM1 schemas keyed by message class. schemaFor returns the cached schema,
 * or builds one through schemaFactory and stores it.
 */
package okhttp3;

import com.google.android.gms.internal.cast.zzxo;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.concurrent.ConcurrentMap;

public final class TM1 {

  public static final TM1 instance = new TM1();

  public final XM1 schemaFactory = new GM1();

  public static final int defaultFlags = 0;

  public final ConcurrentMap schemaCache = new ConcurrentHashMap();

  public static TM1 getInstance() {
    return instance;
  }

  public final WM1 schemaFor(Class cls) {
    zzxo.b(cls, "messageType");

    ConcurrentMap concurrentMap = this.schemaCache;
    WM1 schema = (WM1) concurrentMap.get(cls);
    if (schema == null) {
      schema = this.schemaFactory.a(cls);
      // Two threads may build a schema for the same class at once. putIfAbsent keeps the first one
      // stored and both threads return it, so each class maps to one schema.
      WM1 existing = (WM1) concurrentMap.putIfAbsent(cls, schema);
      if (existing != null) {
        return existing;
      }
    }
    return schema;
  }
}
