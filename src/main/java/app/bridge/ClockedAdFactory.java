/*
 * Wires a provider graph in its constructor and builds zzbya instances from it. The context, util,
 * clock and options are each wrapped by zzhfw.zza, and the composed zzbxx, zzbxz and zzbyp
 * providers are passed through zzhfu.zzc before being stored, while zzbyb is stored as built. a()
 * takes the handler from decisionHandlerProvider, casts it to NpaDecisionHandler and pairs it with
 * the stored clock in a new zzbya.
 */
package app.bridge;

import android.content.Context;

import com.google.android.gms.ads.internal.util.zzg;
import com.google.android.gms.common.util.Clock;
import com.google.android.gms.internal.ads.zzbxx;
import com.google.android.gms.internal.ads.zzbxz;
import com.google.android.gms.internal.ads.zzbya;
import com.google.android.gms.internal.ads.zzbyb;
import com.google.android.gms.internal.ads.zzbyj;
import com.google.android.gms.internal.ads.zzbyk;
import com.google.android.gms.internal.ads.zzbyp;
import com.google.android.gms.internal.ads.zzhfu;
import com.google.android.gms.internal.ads.zzhfw;
import com.google.android.gms.internal.ads.zzhge;

public final class ClockedAdFactory extends zzbyk {
    public final zzhge contextProvider;
    public final zzhge utilProvider;
    public final zzhge contextUtilProvider;
    public final zzhge clockProvider;
    public final zzhge optionsProvider;
    public final zzhge decisionHandlerProvider;
    public final zzhge clockedHandlerProvider;
    public final zzhge contextHandlerProvider;
    public final Clock clock;

    @Override
    public final zzbya a() {
        // The cast throws ClassCastException if the zzbxz-backed provider yields anything other
        // than an NpaDecisionHandler.
        NpaDecisionHandler handler = (NpaDecisionHandler) this.decisionHandlerProvider.zzb();
        Clock clock = this.clock;
        return new zzbya(clock, handler);
    }

    public ClockedAdFactory(Context context, Clock clock, zzg util, zzbyj options) {
        // The order of these assignments matters: each composed provider receives the field values
        // current at its creation, so a provider built before its inputs would get null.
        this.clock = clock;
        this.contextProvider = zzhfw.zza(context);
        this.utilProvider = zzhfw.zza(util);
        zzhge contextUtil = zzhfu.zzc(new zzbxx(this.contextProvider, this.utilProvider));
        this.contextUtilProvider = contextUtil;
        this.clockProvider = zzhfw.zza(clock);
        this.optionsProvider = zzhfw.zza(options);
        this.decisionHandlerProvider = zzhfu.zzc(new zzbxz(this.clockProvider, this.utilProvider, this.optionsProvider));
        // This field must be set before the next line, because zzbyp is built from its current
        // value.
        this.clockedHandlerProvider = new zzbyb(this.clockProvider, this.decisionHandlerProvider);
        this.contextHandlerProvider = zzhfu.zzc(new zzbyp(this.contextProvider, this.clockedHandlerProvider));
    }
}
