/*
 * Forwards zzgcu callbacks to a zzfkt unchanged and on the calling thread: the throwable from zza
 * goes to delegate.a, and the value from zzb goes to delegate.b.
 */
package app.bridge;

import com.google.android.gms.internal.ads.zzfkt;
import com.google.android.gms.internal.ads.zzgcu;

public final class ResultCallbackForwarder implements zzgcu {
    public final zzfkt delegate;

    public ResultCallbackForwarder(zzfkt deferredTask) {
        this.delegate = deferredTask;
    }

    @Override
    public final void zza(Throwable th) {
        delegate.a(th);
    }

    @Override
    public final void zzb(Object obj) {
        delegate.b(obj);
    }
}
