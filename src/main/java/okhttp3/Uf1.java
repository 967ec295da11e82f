/*
 * zzdtg that keeps a build config, settings, a Long and a string, and builds both its zzdtq and
 * its zzdtu from the same inputs. Each method passes, in this order, the Long, the settings' a,
 * zzdtk.zzc of the settings' b, the build config and the string, so a change to any field affects
 * both results alike.
 */
package okhttp3;

import com.google.android.gms.internal.ads.zzdtg;
import com.google.android.gms.internal.ads.zzdtk;
import com.google.android.gms.internal.ads.zzdtq;
import com.google.android.gms.internal.ads.zzdtr;
import com.google.android.gms.internal.ads.zzdtu;
import com.google.android.gms.internal.ads.zzdtv;

public final class Uf1 implements zzdtg {
    public final Hf1 c;
    public final Zf1 d;
    public final Long a;
    public final String b;

    public Uf1(Hf1 buildConfig, Zf1 settings, Long l, String str) {
        this.c = buildConfig;
        this.d = settings;
        this.a = l;
        this.b = str;
    }

    @Override
    public final zzdtq zza() {
        Zf1 settings = this.d;
        return zzdtr.zza(this.a, settings.a, zzdtk.zzc(settings.b), this.c, this.b);
    }

    @Override
    public final zzdtu zzb() {
        Zf1 settings = this.d;
        return zzdtv.zza(this.a, settings.a, zzdtk.zzc(settings.b), this.c, this.b);
    }
}
