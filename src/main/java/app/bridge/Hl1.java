/*
 * Callback whose failure path does nothing and whose success path calls zze() on the result, then
 * zzk with the stored key on the object zzdvz.a returns for the stored store.
 */
package app.bridge;

import com.google.android.gms.internal.ads.zzduq;
import com.google.android.gms.internal.ads.zzdvz;
import com.google.android.gms.internal.ads.zzgcu;

public final class Hl1 implements zzgcu {

    public final String a;

    public final zzdvz b;

    public Hl1(zzdvz store, String key) {
        this.a = key;
        this.b = store;
    }

    @Override
    public final void zza(Throwable th) {
    }

    @Override
    public final void zzb(Object obj) {
        ((zzduq) obj).zze();
        zzdvz.a(this.b).zzk(this.a);
    }
}
