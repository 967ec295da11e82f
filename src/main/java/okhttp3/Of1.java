/*
 * Collects the parts needed to build a Pf1. Each setter stores one dependency in its field and
 * returns this, so calls can be chained in any order. zzh must come last: it passes d, e, f, g, i
 * and j to zzhgd.zzc, puts zzehf.zza() in h when h was never set, and leaves b and c null if they
 * were not set. It then hands the stored values, the parent Hf1 given at construction and four
 * newly made helpers to a new Pf1.
 */
package okhttp3;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzcjp;
import com.google.android.gms.internal.ads.zzcom;
import com.google.android.gms.internal.ads.zzcpt;
import com.google.android.gms.internal.ads.zzcpu;
import com.google.android.gms.internal.ads.zzcqp;
import com.google.android.gms.internal.ads.zzcsd;
import com.google.android.gms.internal.ads.zzcue;
import com.google.android.gms.internal.ads.zzcuy;
import com.google.android.gms.internal.ads.zzcvc;
import com.google.android.gms.internal.ads.zzdbr;
import com.google.android.gms.internal.ads.zzdgr;
import com.google.android.gms.internal.ads.zzdss;
import com.google.android.gms.internal.ads.zzehd;
import com.google.android.gms.internal.ads.zzehf;
import com.google.android.gms.internal.ads.zzeja;
import com.google.android.gms.internal.ads.zzeys;
import com.google.android.gms.internal.ads.zzezp;
import com.google.android.gms.internal.ads.zzfdu;
import com.google.android.gms.internal.ads.zzhgd;

public final class Of1 implements zzcpt {
    public zzeys c;
    public zzcom i;
    public zzcqp g;
    public zzezp b;
    public zzdgr j;
    public zzeja f;
    public zzdbr d;
    public zzehd h;
    public zzcvc e;
    /**
     * Parent passed to every Pf1 that zzh builds; it is the only constructor argument the builder
     * keeps.
     */
    public final Hf1 a;

    public Of1(Hf1 parent, zzcjp component) {
        this.a = parent;
    }

    @Override
    public final zzcuy zza(@Nullable zzeys value) {
        // b and c are the only slots whose setters take @Nullable, and zzh does not pass either of
        // them to zzhgd.zzc.
        this.c = value;
        return this;
    }

    @Override
    public final zzcpt zze(zzeja value) {
        this.f = value;
        return this;
    }

    @Override
    public final zzcpt zzf(zzdbr value) {
        this.d = value;
        return this;
    }

    @Override
    public final zzcpt zzg(zzcqp value) {
        this.g = value;
        return this;
    }

    @Override
    public final zzcuy zzb(@Nullable zzezp value) {
        this.b = value;
        return this;
    }

    @Override
    public final zzcpt zzc(zzcom value) {
        this.i = value;
        return this;
    }

    @Override
    public final zzcpt zzd(zzdgr value) {
        this.j = value;
        return this;
    }

    @Override
    public final zzcpt zzi(zzcvc value) {
        this.e = value;
        return this;
    }

    @Override
    public final zzcpt zzj(zzehd value) {
        this.h = value;
        return this;
    }

    @Override
    public final zzcpu zzh() {
        // Each value and its class go to zzhgd.zzc before construction, in the order d, e, f, g,
        // i, j, with the h default applied between g and i.
        zzhgd.zzc(this.d, zzdbr.class);
        zzhgd.zzc(this.e, zzcvc.class);
        zzhgd.zzc(this.f, zzeja.class);
        zzhgd.zzc(this.g, zzcqp.class);
        // an unset zzehd falls back to the default instance
        if (this.h == null) {
            this.h = zzehf.zza();
        }
        zzhgd.zzc(this.i, zzcom.class);
        zzhgd.zzc(this.j, zzdgr.class);
        // The argument order must match the Pf1 constructor. Each zzh call makes a new Pf1 with
        // its own new zzcsd, zzfdu, zzcue and zzdss instances, and passes null in the twelfth
        // position.
        return new Pf1(
                this.a,
                this.i,
                this.j,
                new zzcsd(),
                new zzfdu(),
                new zzcue(),
                new zzdss(),
                this.d,
                this.e,
                this.h,
                this.f,
                this.g,
                null,
                this.b,
                this.c
        );
    }
}
