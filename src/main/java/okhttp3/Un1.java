/*
 * zzg callback: when zza receives a view, the ad processor's d object builds a result from the
 * signals, the ad config, that view and the request context, and the result is handed to the zzcaf
 * callback.
 */
package okhttp3;

import android.view.View;

import com.google.android.gms.ads.internal.zzg;
import com.google.android.gms.internal.ads.zzcaf;
import com.google.android.gms.internal.ads.zzeiy;
import com.google.android.gms.internal.ads.zzejd;
import com.google.android.gms.internal.ads.zzfbu;
import com.google.android.gms.internal.ads.zzfcg;

public final class Un1 implements zzg {
    public final zzcaf a;
    public final zzfcg b;
    public final zzfbu c;
    public final zzejd d;
    public final zzeiy e;

    public Un1(zzeiy adProcessor, zzcaf callback, zzfcg signals, zzfbu adConfig, zzejd requestContext) {
        this.a = callback;
        this.b = signals;
        this.c = adConfig;
        this.d = requestContext;
        this.e = adProcessor;
    }

    @Override
    public final void zza(View view) {
        zzejd requestContext = this.d;
        Object result = this.e.d.zza(this.b, this.c, view, requestContext);
        this.a.zzc(result);
    }

    /**
     * zzb and zzc do nothing, so only zza ever delivers a result to the callback.
     */
    @Override
    public final void zzb() {
    }

    @Override
    public final void zzc() {
    }
}
