/*
 * Builds an ad request and caches the response it produces, handing callers a ListenableFuture.
 * loadAd is the entry point: once cachedResponse is set, it returns that value directly. Otherwise
 * it either builds the response synchronously through createAdRequest or starts an async request
 * on the shared executor, depending on the zzbfc.zza flag. The async path runs through
 * AdResponseTransform, and zzdyq failures fall back to AdRequestErrorFallback. The static
 * accessors expose cachedResponse and createAdRequest to code that holds only a loader reference.
 */
package app.bridge;

import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.ads.internal.client.zzx;
import com.google.android.gms.internal.ads.zzbfc;
import com.google.android.gms.internal.ads.zzcuz;
import com.google.android.gms.internal.ads.zzdyq;
import com.google.android.gms.internal.ads.zzezc;
import com.google.android.gms.internal.ads.zzezf;
import com.google.android.gms.internal.ads.zzfcp;
import com.google.android.gms.internal.ads.zzfec;
import com.google.android.gms.internal.ads.zzfem;
import com.google.android.gms.internal.ads.zzgcp;
import com.google.android.gms.internal.ads.zzgcy;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Executor;

public final class AdRequestLoader {
    /**
     * Starts null and is set by the synchronous branch of loadAd or through setCachedResponse;
     * while it is non-null, loadAd skips all request work.
     */
    public zzezf cachedResponse;
    public final zzfec requestFactory;
    public final zzcuz requestSource;
    public final Executor executor;

    public AdRequestLoader(zzfec requestFactory, zzcuz requestSource, Executor executor) {
        this.requestFactory = requestFactory;
        this.requestSource = requestSource;
        this.executor = executor;
    }

    public static zzezf getCachedResponse(AdRequestLoader loader) {
        return loader.cachedResponse;
    }

    public static zzfem adRequestOf(AdRequestLoader loader) {
        return loader.createAdRequest();
    }

    public static void setCachedResponse(AdRequestLoader loader, zzezf response) {
        loader.cachedResponse = response;
    }

    /**
     * A cache hit is returned as is, while both fresh paths are passed through zzezc on the
     * executor first, so only fresh results get that extra step.
     */
    public final ListenableFuture loadAd() {
        zzezf response = this.cachedResponse;
        if (response == null) {
            ListenableFuture future;
            // With the flag off, the response is built inline, with null in its other two
            // constructor slots, and cached before being wrapped as a future.
            if (!((Boolean) zzbfc.zza.zze()).booleanValue()) {
                zzezf created = new zzezf(null, createAdRequest(), null);
                this.cachedResponse = created;
                future = zzgcy.zzh(created);
            } else {
                // The async request is built from requestSource.zzb(), fed the value from
                // requestFactory.zza(). The success transform and the zzdyq fallback both receive
                // this loader and run on the same executor.
                zzgcp request = zzgcp.zzw(this.requestSource.zzb().zzf(this.requestFactory.zza()));
                AdResponseTransform transform = new AdResponseTransform(this);
                Executor executor = this.executor;
                future = (zzgcp) zzgcy.zze((zzgcp) zzgcy.zzm(request, transform, executor), zzdyq.class, new AdRequestErrorFallback(this), executor);
            }
            return zzgcy.zzm(future, new zzezc(), this.executor);
        }
        return zzgcy.zzh(response);
    }

    /**
     * Reads zzd, zzf and zzj from the requestSource.zzf() config and passes them, in that order,
     * to requestFactory.zzc.
     */
    @Deprecated
    public final zzfem createAdRequest() {
        zzfcp config = this.requestSource.zzf();
        zzm params = config.zzd;
        String str = config.zzf;
        zzx extras = config.zzj;
        return this.requestFactory.zzc(params, str, extras);
    }
}
