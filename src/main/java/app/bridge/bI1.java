/*
 * A callback that forwards status, error and data to zzpg.v with a leading true. It also passes
 * the name and list captured at construction.
 */
package app.bridge;

import com.google.android.gms.measurement.internal.zzpg;

import j$.util.Objects;

import java.util.List;
import java.util.Map;

public final class bI1 implements Ew1 {
    public final zzpg c;
    public final String a;
    public final List b;

    public bI1(zzpg service, String name, List list) {
        this.a = name;
        this.b = list;
        Objects.requireNonNull(service);
        this.c = service;
    }

    @Override
    public final void a(String name, int status, Throwable error, byte[] data, Map map) {
        this.c.v(true, status, error, data, this.a, this.b);
    }
}
