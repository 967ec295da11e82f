/*
 * Runnable that calls d(a) on the zzic held in b and then zza with the zzjs's d field, in that
 * order. The zzic must be non-null when the object is built.
 */
package okhttp3;

import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zzjs;

import j$.util.Objects;

// Runs b.d(a) and then b.zza(a.d)
public final class Sz1 implements Runnable {

    public final zzjs a;
    public final zzic b;

    public Sz1(zzic subscriber, zzjs event) {
        this.a = event;
        Objects.requireNonNull(subscriber);
        this.b = subscriber;
    }

    @Override
    public final void run() {
        zzic sub = this.b;
        zzjs ev = this.a;
        sub.d(ev);
        sub.zza(ev.d);
    }
}
