/*
 * Handles the result of an asynchronous step for an ad view. A failure is reported under the
 * "DefaultGmsgHandlers.attributionReportingManager" tag. A success value is cast to String and
 * used with the view's context and version to build a zzbw, whose zzb() is then called.
 */
package app.bridge;

import com.google.android.gms.ads.internal.util.zzbw;
import com.google.android.gms.ads.internal.zzv;
import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzgcu;

public final class AttributionReportingHandler implements zzgcu {
    public final zzcfb adView;

    public AttributionReportingHandler(zzcfb view) {
        this.adView = view;
    }

    @Override // com.google.android.gms.internal.ads.zzgcu
    public final void zza(Throwable th) {
        zzv.zzp().zzw(th, "DefaultGmsgHandlers.attributionReportingManager");
    }

    @Override // com.google.android.gms.internal.ads.zzgcu
    public final void zzb(Object obj) {
        String str = (String) obj;
        zzcfb view = this.adView;
        // Passes null client info when zzD() returns null.
        com.google.android.gms.ads.internal.util.client.zzv clientInfo = view.zzD() != null ? view.zzD().zzax : null;
        zzbw reporter = new zzbw(view.getContext(), view.zzm().afmaVersion, str, null, clientInfo);
        reporter.zzb();
    }
}
