/*
 * Callback for a zzfbl loader. On failure, zza passes null to zzfbl.c. On success, zzb passes the
 * zzdoh ad to zzfbl.c and copies loader.d into the ad's zzd().zza when the zzdP flag is on. It
 * then calls loader.i.zzk().
 */
package okhttp3;

import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.internal.ads.zzbcm;
import com.google.android.gms.internal.ads.zzbcv;
import com.google.android.gms.internal.ads.zzdoh;
import com.google.android.gms.internal.ads.zzelg;
import com.google.android.gms.internal.ads.zzfbl;

public final class Dq1 implements zzelg {
    public final zzfbl a;

    public Dq1(zzfbl loader) {
        a = loader;
    }

    @Override
    public final void zza() {
        zzfbl loader = this.a;
        // Both paths lock the loader, so their updates do not interleave with other code
        // synchronized on it.
        synchronized (loader) {
            zzfbl.c(loader, null);
        }
    }

    @Override
    public final void zzb(Object obj) {
        zzfbl loader = this.a;
        // The result must be a zzdoh, or the cast throws ClassCastException before any loader
        // state changes.
        zzdoh ad = (zzdoh) obj;
        synchronized (loader) {
            zzfbl.c(loader, ad);
            zzbcm flag = zzbcv.zzdP;
            if (((Boolean) zzbd.zzc().zzb(flag)).booleanValue()) {
                ad.zzd().zza = loader.d;
            }
            loader.i.zzk();
        }
    }
}
