/*
 * Builds an ad component with fluent setters: zza, zzb, zzc and zzd each store one value and
 * return this, so calls can be chained in any order. zzh then checks the two modules and creates
 * an AdComponentImpl from the stored values, the module context and newly created helper objects.
 * Calling zzh before zzc and zzd have been given non-null modules fails the check.
 */
package app.bridge;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzcjp;
import com.google.android.gms.internal.ads.zzcoc;
import com.google.android.gms.internal.ads.zzcod;
import com.google.android.gms.internal.ads.zzcsd;
import com.google.android.gms.internal.ads.zzcue;
import com.google.android.gms.internal.ads.zzcuy;
import com.google.android.gms.internal.ads.zzcvc;
import com.google.android.gms.internal.ads.zzdbr;
import com.google.android.gms.internal.ads.zzdss;
import com.google.android.gms.internal.ads.zzehf;
import com.google.android.gms.internal.ads.zzeys;
import com.google.android.gms.internal.ads.zzezp;
import com.google.android.gms.internal.ads.zzfdu;
import com.google.android.gms.internal.ads.zzhgd;

public final class ComponentBuilder implements zzcoc {
    public zzezp sdkCorePing;
    public zzeys attributionInfo;
    public zzdbr primaryModule;
    public zzcvc secondaryModule;
    public final ModuleContext moduleContext;

    public ComponentBuilder(ModuleContext moduleContext, zzcjp zzcjpVar) {
        this.moduleContext = moduleContext;
    }

    @Override
    public final zzcuy zza(@Nullable zzeys zzeysVar) {
        // The value may be null; it is passed to the component unchanged.
        this.attributionInfo = zzeysVar;
        return this;
    }

    @Override
    public final zzcuy zzb(@Nullable zzezp zzezpVar) {
        this.sdkCorePing = zzezpVar;
        return this;
    }

    @Override
    public final zzcoc zzc(zzdbr zzdbrVar) {
        // A later call replaces the stored module, so the last value set before zzh wins.
        this.primaryModule = zzdbrVar;
        return this;
    }

    @Override
    public final zzcoc zzd(zzcvc zzcvcVar) {
        this.secondaryModule = zzcvcVar;
        return this;
    }

    @Override
    public final zzcod zzh() {
        // Both modules are required before the component can be built.
        zzhgd.zzc(this.primaryModule, zzdbr.class);
        zzhgd.zzc(this.secondaryModule, zzcvc.class);
        // New zzcsd, zzfdu, zzcue and zzdss objects are made on each zzh call, so two components
        // built from one builder do not share them; sdkCorePing and attributionInfo may still be
        // null here.
        return new AdComponentImpl(this.moduleContext, new zzcsd(), new zzfdu(), new zzcue(), new zzdss(), this.primaryModule, this.secondaryModule, zzehf.zza(), null, this.sdkCorePing, this.attributionInfo);
    }
}
