/*
 * Implements the zzbsq callbacks by forwarding each of its three calls to members of the wrapped
 * zzdpc owner; zza ignores all four int arguments.
 */
package app.bridge;

import com.google.android.gms.internal.ads.zzbsq;
import com.google.android.gms.internal.ads.zzdpc;

public final class AdEventForwarder implements zzbsq {
    public final zzdpc owner;

    public AdEventForwarder(zzdpc owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void zza(int width, int height, int x, int y) {
        owner.c.zzc();
    }

    @Override
    public final void zzb() {
        owner.c.zza();
    }

    @Override
    public final void zzc() {
        owner.m.zza();
    }
}
