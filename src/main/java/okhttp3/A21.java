/*
 * Component that builds a graph of zzdr providers from the Application in its constructor and
 * exposes two of them: zzb returns provider o's object cast to zzj, and zzc returns provider g's
 * object cast to zzbo. The order of assignments matters because each provider is built from ones
 * created before it. For example, g needs f, n needs c, e, g, h, m and i, and o needs d, n and g.
 * Moving an assignment above its inputs would pass a null field into the new provider.
 */
package okhttp3;

import android.app.Application;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzac;
import com.google.android.gms.internal.consent_sdk.zzan;
import com.google.android.gms.internal.consent_sdk.zzap;
import com.google.android.gms.internal.consent_sdk.zzar;
import com.google.android.gms.internal.consent_sdk.zzat;
import com.google.android.gms.internal.consent_sdk.zzav;
import com.google.android.gms.internal.consent_sdk.zzbo;
import com.google.android.gms.internal.consent_sdk.zzbp;
import com.google.android.gms.internal.consent_sdk.zzdn;
import com.google.android.gms.internal.consent_sdk.zzdp;
import com.google.android.gms.internal.consent_sdk.zzdr;
import com.google.android.gms.internal.consent_sdk.zzf;
import com.google.android.gms.internal.consent_sdk.zzj;
import com.google.android.gms.internal.consent_sdk.zzk;
import com.google.android.gms.internal.consent_sdk.zzm;
import com.google.android.gms.internal.consent_sdk.zzq;
import com.google.android.gms.internal.consent_sdk.zzx;

public final class A21 extends zza {
    /**
     * Always refers to this same instance.
     */
    public final A21 b = this;
    public final zzdr c;
    public final zzdr d;
    public final zzdr e;
    public final zzdr f;
    public final zzdr g;
    public final zzdr h;
    public final zzdr i;
    public final zzdr j;
    public final zzdr k;
    public final zzdr l;
    public final zzdr m;
    public final zzdr n;
    public final zzdr o;

    public A21(Application application) {
        c = zzdp.zzb(application);
        d = zzdn.zzb(new zzar(c));
        e = zzdn.zzb(M11.a);
        // o21 is handed this component before fields g through o are assigned.
        f = new o21(this);
        // This provider is shared by g, i, l and n, so all four receive the same object.
        zzav avProvider = y61.a;
        g = zzdn.zzb(new zzbp(f, avProvider));
        h = new zzq(c, d);
        i = zzdn.zzb(new zzf(avProvider));
        j = zzdn.zzb(new zzan(c));
        k = zzdn.zzb(new zzm(c, j));
        l = new zzap(c, d, k, avProvider);
        m = new zzac(i, l, d);
        zzat atProvider = b61.a;
        // n combines nine earlier providers, so every one of them must already be assigned at this
        // point.
        n = new zzx(c, e, atProvider, avProvider, d, g, h, m, i);
        o = zzdn.zzb(new zzk(d, n, g));
    }

    /**
     * Returns the argument itself, because b is set to this at construction.
     */
    public static A21 a(A21 component) {
        return component.b;
    }

    @Override
    public final zzj zzb() {
        return (zzj) o.zza();
    }

    @Override
    public final zzbo zzc() {
        return (zzbo) g.zza();
    }
}
