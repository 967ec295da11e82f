/*
 * Builds a zzejx for a fixed context, ad size and unit id string, drawing its dependencies from
 * module suppliers. The constructor wraps the context and size as suppliers and chains them with
 * module suppliers d and T and the new suppliers g, h and i into j. zza then takes values from j,
 * g and module supplier N. It adds version info derived from module field b and returns a new
 * zzejx each call.
 */
package okhttp3;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zzr;
import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.internal.ads.zzchw;
import com.google.android.gms.internal.ads.zzday;
import com.google.android.gms.internal.ads.zzdsd;
import com.google.android.gms.internal.ads.zzejx;
import com.google.android.gms.internal.ads.zzekr;
import com.google.android.gms.internal.ads.zzeks;
import com.google.android.gms.internal.ads.zzekx;
import com.google.android.gms.internal.ads.zzeyg;
import com.google.android.gms.internal.ads.zzeyh;
import com.google.android.gms.internal.ads.zzeyj;
import com.google.android.gms.internal.ads.zzfcr;
import com.google.android.gms.internal.ads.zzhfu;
import com.google.android.gms.internal.ads.zzhfw;
import com.google.android.gms.internal.ads.zzhge;

public final class Rf1 implements zzeyj {
    public final Hf1 d;
    public final Context a;
    public final zzhge i;
    public final zzhge h;
    public final zzhge g;
    public final zzhge f;
    public final zzhge e;
    public final zzhge j;
    public final zzr b;
    public final String c;

    public Rf1(Hf1 moduleComponent, Context context, String adUnitId, zzr adSize) {
        this.d = moduleComponent;
        this.a = context;
        this.b = adSize;
        this.c = adUnitId;
        this.e = zzhfw.zza(context);
        this.f = zzhfw.zza(adSize);
        zzhge serviceSupplier = moduleComponent.N;
        // g is built over module supplier N, which zza also queries directly for its service
        // argument.
        this.g = zzhfu.zzc(new zzeks(serviceSupplier));
        this.h = zzhfu.zzc(zzekx.zza());
        this.i = zzhfu.zzc(zzday.zza());
        // j receives the same g, h and i instances created above, so zza and j's chain both reach
        // g through one supplier object.
        this.j = zzhfu.zzc(new zzeyh(this.e, moduleComponent.d, this.f, moduleComponent.T, this.g, this.h, zzfcr.zza(), this.i));
    }

    @Override
    public final zzejx zza() {
        zzeyg component = (zzeyg) this.j.zzb();
        zzekr signals = (zzekr) this.g.zzb();
        VersionInfoParcel versionInfo = zzchw.zzc(this.d.b);
        zzdsd service = (zzdsd) this.d.N.zzb();
        Context context = this.a;
        zzr adSize = this.b;
        String adUnitId = this.c;
        zzejx result = new zzejx(context, adSize, adUnitId, component, signals, versionInfo, service);
        return result;
    }
}
