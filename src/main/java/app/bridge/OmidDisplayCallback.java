/*
 * Handles an asynchronous result for a zzdij host. On success it passes the zzcfb result to
 * zzdij.i(host).zzT, then gives the zzeda from host.zzf to the zzcaf from host.i.zzp, but only
 * when both exist. On failure it reports the error through zzv.zzp().zzv if the zzbcv.zzfE flag is
 * true.
 */
package app.bridge;

import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.zzv;
import com.google.android.gms.internal.ads.zzbcm;
import com.google.android.gms.internal.ads.zzbcv;
import com.google.android.gms.internal.ads.zzcaf;
import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzdij;
import com.google.android.gms.internal.ads.zzeda;
import com.google.android.gms.internal.ads.zzgcu;

public final class OmidDisplayCallback implements zzgcu {
    public final String partnerName;
    public final zzdij adHost;

    public OmidDisplayCallback(zzdij adHost, String name, boolean flag) {
        this.partnerName = "Google";
        this.adHost = adHost;
    }

    @Override // com.google.android.gms.internal.ads.zzgcu
    public final void zza(Throwable error) {
        zzbcm flag = zzbcv.zzfE;
        if (((Boolean) zzbd.zzc().zzb(flag)).booleanValue()) {
            zzv.zzp().zzv(error, "omid native display exp");
        }
    }

    @Override // com.google.android.gms.internal.ads.zzgcu
    public final void zzb(Object result) {
        zzdij host = this.adHost;
        zzcfb adView = (zzcfb) result;
        zzdij.i(host).zzT(adView);
        zzcaf future = host.i.zzp();
        zzeda session = host.zzf(this.partnerName, true);
        // If the session is null but the future exists, the future is cancelled with
        // cancel(false). If the future is null, the method returns without doing anything further.
        if (session == null || future == null) {
            if (future != null) {
                future.cancel(false);
                return;
            }
            return;
        }
        future.zzc(session);
    }
}
