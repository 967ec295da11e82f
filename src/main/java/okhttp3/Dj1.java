/*
 * Reacts to zzayt events. When the event's zzj is set and the owner's j lookup is non-null, it
 * marks this listener's key true in the owner's D map, then calls zzB with values from the owner's
 * s container.
 */
package okhttp3;

import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.internal.ads.zzayt;
import com.google.android.gms.internal.ads.zzayu;
import com.google.android.gms.internal.ads.zzbcm;
import com.google.android.gms.internal.ads.zzbcv;
import com.google.android.gms.internal.ads.zzdij;
import com.google.android.gms.internal.ads.zzdkm;

public final class Dj1 implements zzayu {
    public final String a;
    public final zzdij b;

    public Dj1(zzdij owner, String str) {
        this.b = owner;
        this.a = str;
    }

    @Override
    public final void zzdr(zzayt event) {
        zzbcm flag = zzbcv.zzbV;
        // When the zzbV flag is on, the same steps run while holding this listener's lock;
        // otherwise they run unsynchronized.
        if ((Boolean) zzbd.zzc().zzb(flag)) {
            synchronized (this) {
                if (event.zzj) {
                    zzdij owner = this.b;
                    if (zzdij.j(owner) != null) {
                        owner.D.put(a, Boolean.TRUE);
                        zzdkm container = owner.s;
                        // A null container stops the work after the map update, so the key is
                        // recorded even though zzB is never called.
                        if (container == null) {
                            return;
                        }
                        owner.zzB(container.zzf(), owner.s.zzl(), owner.s.zzm(), true);
                    }
                }
                return;
            }
        }
        if (event.zzj) {
            zzdij owner = this.b;
            if (zzdij.j(owner) != null) {
                owner.D.put(a, Boolean.TRUE);
                zzdkm container = owner.s;
                if (container != null) {
                    owner.zzB(container.zzf(), owner.s.zzl(), owner.s.zzm(), true);
                }
            }
        }
    }
}
