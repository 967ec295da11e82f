/*
 * Collects modules through chained setters and then builds a DependencyComponent from them in zzh.
 * Each setter stores its module in one field and returns this, so the setters can be called in any
 * order before zzh. The two optional modules may stay null, while zzh passes the three required
 * ones to zzhgd.zzc together with their classes before building anything.
 */
package app.bridge;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzcjp;
import com.google.android.gms.internal.ads.zzcsd;
import com.google.android.gms.internal.ads.zzcue;
import com.google.android.gms.internal.ads.zzcuy;
import com.google.android.gms.internal.ads.zzcvc;
import com.google.android.gms.internal.ads.zzdbr;
import com.google.android.gms.internal.ads.zzdfz;
import com.google.android.gms.internal.ads.zzdga;
import com.google.android.gms.internal.ads.zzdss;
import com.google.android.gms.internal.ads.zzehd;
import com.google.android.gms.internal.ads.zzehf;
import com.google.android.gms.internal.ads.zzeja;
import com.google.android.gms.internal.ads.zzeys;
import com.google.android.gms.internal.ads.zzezp;
import com.google.android.gms.internal.ads.zzfdu;
import com.google.android.gms.internal.ads.zzhgd;

public final class DependencyBuilder implements zzdfz {
    public zzezp firstOptionalModule;
    public zzeys secondOptionalModule;
    /**
     * Set by zzd, and required by zzh.
     */
    public zzdbr firstRequiredModule;
    public zzcvc secondRequiredModule;
    public zzeja thirdRequiredModule;
    public final ModuleContext moduleContext;

    /**
     * The zzcjp argument is not stored.
     */
    public DependencyBuilder(ModuleContext moduleContext, zzcjp component) {
        this.moduleContext = moduleContext;
    }

    /**
     * Returning this satisfies the zzcuy return type and keeps calls chainable.
     */
    @Override
    public final zzcuy zza(@Nullable zzeys module) {
        this.secondOptionalModule = module;
        return this;
    }

    @Override
    public final zzcuy zzb(@Nullable zzezp module) {
        this.firstOptionalModule = module;
        return this;
    }

    @Override
    public final zzdfz zzc(zzeja module) {
        this.thirdRequiredModule = module;
        return this;
    }

    @Override
    public final zzdfz zzd(zzdbr module) {
        this.firstRequiredModule = module;
        return this;
    }

    @Override
    public final zzdfz zze(zzcvc module) {
        this.secondRequiredModule = module;
        return this;
    }

    @Override
    public final zzdga zzh() {
        // Only the three required modules go through this step, and the optional ones do not.
        zzhgd.zzc(this.firstRequiredModule, zzdbr.class);
        zzhgd.zzc(this.secondRequiredModule, zzcvc.class);
        zzhgd.zzc(this.thirdRequiredModule, zzeja.class);
        // These four parts are created anew on every zzh call, so two builds never share them.
        zzcsd firstPart = new zzcsd();
        zzfdu secondPart = new zzfdu();
        zzcue thirdPart = new zzcue();
        zzdss fourthPart = new zzdss();
        // Unlike the parts above, this value comes from zzehf.zza() rather than from a
        // constructor.
        zzehd shared = zzehf.zza();
        // Argument order matters: the null fills the tenth slot, and the optional modules come
        // last, firstOptionalModule before secondOptionalModule.
        return new DependencyComponent(this.moduleContext, firstPart, secondPart, thirdPart, fourthPart,
                this.firstRequiredModule, this.secondRequiredModule, shared, this.thirdRequiredModule, null,
                this.firstOptionalModule, this.secondOptionalModule);
    }
}
