/*
 * Runnable that calls owner.o.zzh() only when zzcba.f(owner) returns non-null; otherwise running
 * it does nothing.
 */
package app.bridge;

import com.google.android.gms.internal.ads.zzcba;

public final class AdCompletionRunner implements Runnable {
    public final zzcba owner;

    public AdCompletionRunner(zzcba owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (zzcba.f(this.owner) != null) {
            this.owner.o.zzh();
        }
    }
}
