/*
 * Relays an interstitial mediation adapter's load outcome to the remote callback a. Failures,
 * given as an AdError or a plain message, reach a.zzf. A successful load stores the ad on adapter
 * c through zzbrx.b, calls a.zzg, and returns a dc1 built from listener b. A null ad is reported
 * through a.zze instead and yields null. RemoteException from any callback call goes to zzo.zzh
 * and is not rethrown.
 */
package okhttp3;

import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.internal.ads.zzbpr;
import com.google.android.gms.internal.ads.zzbrb;
import com.google.android.gms.internal.ads.zzbrx;

public final class Xb1 implements MediationAdLoadCallback {

    public final zzbrb a;
    public final zzbrx c;
    public final zzbpr b;

    public Xb1(zzbrx adapter, zzbrb callback, zzbpr listener) {
        this.a = callback;
        this.b = listener;
        this.c = adapter;
    }

    @Override
    public final void onFailure(AdError adError) {
        try {
            // adError.zza converts the error into the value sent over the remote call.
            a.zzf(adError.zza());
        } catch (RemoteException remoteException) {
            zzo.zzh("", remoteException);
        }
    }

    @Override
    public final void onFailure(String str) {
        // A message-only failure is given code 0 and domain "undefined", then follows the AdError
        // path.
        onFailure(new AdError(0, str, "undefined"));
    }

    @Override
    @Nullable
    public final Object onSuccess(Object obj) {
        dc1 adWrapper;
        MediationInterstitialAd mediationInterstitialAd = (MediationInterstitialAd) obj;
        // A null ad still notifies the callback through zze, and the method then returns null
        // instead of a wrapper.
        if (mediationInterstitialAd == null) {
            zzo.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
            try {
                a.zze("Adapter returned null.");
            } catch (RemoteException remoteException) {
                zzo.zzh("", remoteException);
            }
            adWrapper = null;
        } else {
            try {
                // The ad is stored on the adapter before zzg is called on the callback.
                zzbrx.b(c, mediationInterstitialAd);
                a.zzg();
            } catch (RemoteException remoteException) {
                zzo.zzh("", remoteException);
            }
            // The wrapper is built even if the remote calls above threw, because the catch
            // swallows the RemoteException.
            adWrapper = new dc1(b);
        }
        return adWrapper;
    }
}
