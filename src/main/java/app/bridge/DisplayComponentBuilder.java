/*
 * Gathers the inputs for a DisplayComponent through chained setters and builds it in zzh. Each
 * setter stores its argument and returns this, so the setters can be called in any order before
 * zzh. zzh passes four required fields to zzhgd.zzc. It then hands every stored value, along with
 * newly created helper objects, to the DisplayComponent constructor. The request and config
 * setters accept null, and those two fields go to the constructor without the zzhgd.zzc step.
 */
package app.bridge;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzcjp;
import com.google.android.gms.internal.ads.zzcom;
import com.google.android.gms.internal.ads.zzcsd;
import com.google.android.gms.internal.ads.zzcue;
import com.google.android.gms.internal.ads.zzcuy;
import com.google.android.gms.internal.ads.zzcvc;
import com.google.android.gms.internal.ads.zzdbr;
import com.google.android.gms.internal.ads.zzdgr;
import com.google.android.gms.internal.ads.zzdgv;
import com.google.android.gms.internal.ads.zzdgw;
import com.google.android.gms.internal.ads.zzdss;
import com.google.android.gms.internal.ads.zzehf;
import com.google.android.gms.internal.ads.zzeys;
import com.google.android.gms.internal.ads.zzezp;
import com.google.android.gms.internal.ads.zzfdu;
import com.google.android.gms.internal.ads.zzhgd;

public final class DisplayComponentBuilder implements zzdgv {
    /**
     * Each field stays null until its setter runs. zzh reads the values current at that moment, so
     * setting a field after zzh does not change a component that has already been built.
     */
    public zzdbr adContext;
    public zzcvc adLoader;
    public final ModuleContext adModule;
    public zzcom adEventListener;
    public zzdgr adFormatInfo;
    public zzeys adRequest;
    public zzezp requestConfig;

    public DisplayComponentBuilder(ModuleContext moduleContext, zzcjp ignored) {
        this.adModule = moduleContext;
    }

    @Override // com.google.android.gms.internal.ads.zzdgv
    public final zzcuy zza(@Nullable zzeys request) {
        this.adRequest = request;
        return this;
    }

    @Override // com.google.android.gms.internal.ads.zzdgv
    public final zzcuy zzb(@Nullable zzezp config) {
        this.requestConfig = config;
        return this;
    }

    @Override // com.google.android.gms.internal.ads.zzdgv
    public final zzdgv zzc(zzcom eventListener) {
        this.adEventListener = eventListener;
        return this;
    }

    @Override // com.google.android.gms.internal.ads.zzdgv
    public final zzdgv zzd(zzdgr formatInfo) {
        this.adFormatInfo = formatInfo;
        return this;
    }

    @Override // com.google.android.gms.internal.ads.zzdgv
    public final zzdgv zze(zzdbr context) {
        this.adContext = context;
        return this;
    }

    @Override // com.google.android.gms.internal.ads.zzdgv
    public final zzdgv zzf(zzcvc loader) {
        this.adLoader = loader;
        return this;
    }

    @Override // com.google.android.gms.internal.ads.zzdgv
    public final zzdgw zzh() {
        // Before zzh, adContext, adLoader, adFormatInfo and adEventListener must be set through
        // zze, zzf, zzd and zzc. Each is passed to zzhgd.zzc with its class before anything is
        // constructed.
        zzhgd.zzc(this.adContext, zzdbr.class);
        zzhgd.zzc(this.adLoader, zzcvc.class);
        zzhgd.zzc(this.adFormatInfo, zzdgr.class);
        zzhgd.zzc(this.adEventListener, zzcom.class);
        // Every zzh call creates fresh zzcsd, zzfdu, zzcue and zzdss instances. Two builds from
        // one builder therefore share the stored fields but not these helpers.
        return new DisplayComponent(this.adModule, this.adEventListener, this.adFormatInfo, new zzcsd(), new zzfdu(), new zzcue(), new zzdss(), this.adContext, this.adLoader, zzehf.zza(), null, this.requestConfig, this.adRequest);
    }
}
