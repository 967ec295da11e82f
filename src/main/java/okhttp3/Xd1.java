/*
 * A future callback that records the outcome in the holder's b field: -1 after a failure and 1
 * after a success.
 */
package okhttp3;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzcam;
import com.google.android.gms.internal.ads.zzgcu;

public final class Xd1 implements zzgcu {

    public final zzcam a;

    public Xd1(zzcam holder) {
        this.a = holder;
    }

    @Override
    public final void zza(Throwable th) {
        a.b.set(-1);
    }

    @Override
    public final void zzb(@Nullable Object result) {
        a.b.set(1);
    }
}
