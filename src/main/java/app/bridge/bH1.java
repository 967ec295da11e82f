/*
 * A process-wide cache that maps each message class to its iH1 schema. Schemas are built on first
 * use by a zG1 factory, and c is the single shared instance.
 */
package app.bridge;

import com.google.android.gms.internal.measurement.zzmp;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.concurrent.ConcurrentMap;

public final class bH1 {
    public static final int d;
    public static final bH1 c;
    public final ConcurrentMap b = new ConcurrentHashMap<>();
    public final jH1 a = new zG1();

    static {
        d = 0;
        c = new bH1();
    }

    public static bH1 a() {
        return c;
    }

    // Returns the cached schema for the type, creating and caching it on first use.
    public final iH1 b(Class messageType) {
        iH1 existing;
        zzmp.a(messageType, "messageType");
        ConcurrentMap cache = this.b;
        iH1 schema = (iH1) cache.get(messageType);
        // If another thread stores a schema between get and putIfAbsent, that stored schema is
        // returned and the newly built one is dropped. Every caller therefore gets the cached
        // instance for a class.
        return (schema != null || (existing = (iH1) cache.putIfAbsent(messageType, (schema = this.a.a(messageType)))) == null) ? schema : existing;
    }
}
