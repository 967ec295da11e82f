/*
 * Handler that runs a new zzcnb task on the target's executor c only when zzcnf.c accepts the
 * target and incoming map; otherwise it does nothing.
 */
package okhttp3;

import com.google.android.gms.internal.ads.zzbjw;
import com.google.android.gms.internal.ads.zzcnb;
import com.google.android.gms.internal.ads.zzcnf;

import java.util.Map;

public final class Rg1 implements zzbjw {
    public final zzcnf a;

    public Rg1(zzcnf target) {
        this.a = target;
    }

    @Override
    public final void zza(Object obj, Map map) {
        zzcnf target = this.a;
        if (!zzcnf.c(target, map)) {
            return;
        }
        target.c.execute(new zzcnb(this));
    }
}
