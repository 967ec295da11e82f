/*
 * Mediation callback that relays a native ad load result to a zzbre listener. Failures go through
 * zzf, a null ad is reported through zze, and a loaded ad is wrapped in a zzbqs for zzg; each
 * RemoteException is logged and not rethrown.
 */
package app.bridge;

import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.internal.ads.zzbpr;
import com.google.android.gms.internal.ads.zzbqs;
import com.google.android.gms.internal.ads.zzbre;
import com.google.android.gms.internal.ads.zzbrx;

public final class NativeAdLoadCallback2 implements MediationAdLoadCallback {
    public final zzbre listener;
    public final zzbpr adapterListener;

    public NativeAdLoadCallback2(zzbrx adapter, zzbre listener, zzbpr adapterListener) {
        this.listener = listener;
        this.adapterListener = adapterListener;
    }

    @Override
    public final void onFailure(AdError adError) {
        try {
            this.listener.zzf(adError.zza());
        } catch (RemoteException e) {
            zzo.zzh("", e);
        }
    }

    @Override
    @Nullable
    public final Object onSuccess(Object obj) {
        zzbqs nativeAdMapper;
        NativeAdWrapper nativeAdWrapper;
        UnifiedNativeAdMapper unifiedNativeAdMapper = (UnifiedNativeAdMapper) obj;
        // A null mapper is treated as an adapter error: it is logged, reported to the listener,
        // and the method returns null.
        if (unifiedNativeAdMapper == null) {
            zzo.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
            try {
                this.listener.zze("Adapter returned null.");
            } catch (RemoteException e) {
                zzo.zzh("", e);
            }
            nativeAdWrapper = null;
        } else {
            try {
                // If this constructor or zzg throws RemoteException the error is only logged, and
                // a NativeAdWrapper is still returned below.
                nativeAdMapper = new zzbqs(unifiedNativeAdMapper);
                this.listener.zzg(nativeAdMapper);
            } catch (RemoteException e) {
                zzo.zzh("", e);
            }
            zzbpr adapter = this.adapterListener;
            nativeAdWrapper = new NativeAdWrapper(adapter);
        }
        return nativeAdWrapper;
    }

    @Override
    public final void onFailure(String str) {
        // Wraps the message in an AdError with code 0 and domain undefined, then hands it to the
        // AdError overload.
        onFailure(new AdError(0, str, "undefined"));
    }
}
