/*
 * Callback for a zzgcu outcome that drops failures. A success, whatever its value, calls v61.a
 * with the holder's d.zza() and the provider's zza().
 */
package okhttp3;

import com.google.android.gms.internal.ads.zzdlh;
import com.google.android.gms.internal.ads.zzdrl;
import com.google.android.gms.internal.ads.zzgcu;

public final class Wj1 implements zzgcu {
    public final zzdrl a;
    public final zzdlh b;

    public Wj1(zzdlh holder, zzdrl provider) {
        this.a = provider;
        this.b = holder;
    }

    /**
     * A failure is ignored: no state changes and nothing is rethrown.
     */
    @Override // com.google.android.gms.internal.ads.zzgcu
    public final void zza(Throwable th) {
    }

    @Override // com.google.android.gms.internal.ads.zzgcu
    public final void zzb(Object obj) {
        zzdrl provider = this.a;
        v61.a(this.b.d.zza(), provider.zza());
    }
}
