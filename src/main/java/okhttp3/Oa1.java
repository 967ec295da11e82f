/*
 * Runnable that passes its captured zzblt to the static zzblt.b each time it runs.
 */
package okhttp3;

import com.google.android.gms.internal.ads.zzblt;

public final class Oa1 implements Runnable {
    public final zzblt a;

    public Oa1(zzblt target) {
        this.a = target;
    }

    @Override
    public final void run() {
        zzblt.b(this.a);
    }
}
