/*
 * Callback that reports outcomes to a zzfbr owner while holding that owner's monitor, so both
 * callbacks serialize with any other code locking it. zza passes null to zzfbr.c. zzb passes the
 * zzdoh result, copies owner.c into it when the zzdP flag is on, and then calls zzk on owner.d.
 */
package app.bridge;

import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.internal.ads.zzbcv;
import com.google.android.gms.internal.ads.zzdoh;
import com.google.android.gms.internal.ads.zzelg;
import com.google.android.gms.internal.ads.zzfbr;

public final class AdResponseListener implements zzelg {
    public final zzfbr owner;

    public AdResponseListener(zzfbr zzfbr) {
        this.owner = zzfbr;
    }

    @Override
    public final void zza() {
        synchronized (this.owner) {
            zzfbr.c(this.owner, null);
        }
    }

    @Override
    public final void zzb(Object obj) {
        synchronized (this.owner) {
            // The cast comes before the flag check, so a non-zzdoh argument throws
            // ClassCastException before anything is recorded.
            zzfbr.c(this.owner, (zzdoh)obj);

            if ((Boolean) zzbd.zzc().zzb(zzbcv.zzdP)) {
                ((zzdoh) obj).zzd().zza = this.owner.c;
            }

            this.owner.d.zzk();
        }
    }
}
