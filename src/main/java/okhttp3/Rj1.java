/*
 * Callback with a success path zzb and a failure path zza. On success it passes a non-null first
 * list item to a.b. On failure it logs the throwable with a fixed tag, but only when flag zzfE is
 * enabled.
 */
package okhttp3;

import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.zzv;
import com.google.android.gms.internal.ads.zzbcm;
import com.google.android.gms.internal.ads.zzbcv;
import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzdkp;
import com.google.android.gms.internal.ads.zzgcu;

import java.util.List;

public final class Rj1 implements zzgcu {
    public final zzdkp a;

    public Rj1(zzdkp display) {
        this.a = display;
    }

    @Override
    public final void zza(Throwable throwable) {
        zzbcm flag = zzbcv.zzfE;
        if (((Boolean) zzbd.zzc().zzb(flag)).booleanValue()) {
            zzv.zzp().zzw(throwable, "omid native display exp");
        }
    }

    @Override
    public final void zzb(Object obj) {
        a((List) obj);
    }

    public final void a(List list) {
        try {
            zzcfb item = (zzcfb) list.get(0);
            if (item != null) {
                this.a.b(item);
            }
        } catch (IndexOutOfBoundsException | ClassCastException e) {
            zzbcm flag = zzbcv.zzfE;
            if (((Boolean) zzbd.zzc().zzb(flag)).booleanValue()) {
                zzv.zzp().zzw(e, "omid native display exp");
            }
        }
    }
}
