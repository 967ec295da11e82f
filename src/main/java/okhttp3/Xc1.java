/*
 * A future callback that removes one ListenableFuture from zzbxq.a() when the future settles. It
 * does this on both failure and success, so the entry is dropped however the future ends.
 */
package okhttp3;

import com.google.android.gms.internal.ads.zzbxq;
import com.google.android.gms.internal.ads.zzgcu;
import com.google.common.util.concurrent.ListenableFuture;

public final class Xc1 implements zzgcu {
    public final ListenableFuture a;

    public Xc1(zzbxq owner, ListenableFuture listenableFuture) {
        this.a = listenableFuture;
    }

    @Override
    public final void zza(Throwable th) {
        zzbxq.a().remove(a);
    }

    @Override
    public final void zzb(Object obj) {
        zzbxq.a().remove(a);
    }
}
