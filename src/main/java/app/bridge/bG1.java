/*
 * A Runnable that, when run, passes the captured ComponentName to l on the connection's c field.
 */
package app.bridge;

import android.content.ComponentName;

import com.google.android.gms.measurement.internal.zznf;

import j$.util.Objects;

public final class bG1 implements Runnable {
    public final ComponentName a;
    public final zznf b;

    public bG1(zznf connection, ComponentName componentName) {
        this.a = componentName;
        // A null connection throws here instead of later inside run.
        Objects.requireNonNull(connection);
        this.b = connection;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.b.c.l(this.a);
    }
}
