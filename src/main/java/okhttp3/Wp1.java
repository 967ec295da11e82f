/*
 * Logs whether a cache-hit notification succeeded or failed through zze.zza. The result and the
 * throwable only decide which message is logged, and neither constructor stores anything.
 */
package okhttp3;

import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.internal.ads.zzeyx;
import com.google.android.gms.internal.ads.zzgcu;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class Wp1 implements zzgcu {
    public Wp1(zzeyx cache) {
    }

    public Wp1() {
    }

    @Override // com.google.android.gms.internal.ads.zzgcu
    public final void zza(Throwable th) {
        zze.zza("Notification of cache hit failed.");
    }

    @Override // com.google.android.gms.internal.ads.zzgcu
    public final void zzb(@NullableDecl Object result) {
        zze.zza("Notification of cache hit successful.");
    }
}
