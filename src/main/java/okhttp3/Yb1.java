/*
 * Forwards a mediation adapter's native ad load result to listener. On success the NativeAdMapper
 * is wrapped in zzbqq and passed to listener.zzg, then a dc1 built from mapperListener is
 * returned; a null mapper is logged, reported through listener.zze, and yields null. Both failure
 * overloads end in listener.zzf with the AdError's zza form. RemoteExceptions from the listener
 * are logged through zzo.zzh and not rethrown.
 */
package okhttp3;

import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.NativeAdMapper;
import com.google.android.gms.internal.ads.zzbpr;
import com.google.android.gms.internal.ads.zzbqq;
import com.google.android.gms.internal.ads.zzbre;
import com.google.android.gms.internal.ads.zzbrx;

public final class Yb1 implements MediationAdLoadCallback {
  public final zzbre listener;
  public final zzbpr mapperListener;

  /**
   * The adapter argument is not kept.
   */
  public Yb1(zzbrx adapter, zzbre listener, zzbpr mapperListener) {
    this.listener = listener;
    this.mapperListener = mapperListener;
  }

  @Override
  @Nullable
  public final Object onSuccess(Object obj) {
    NativeAdMapper nativeAdMapper = (NativeAdMapper) obj;
    if (nativeAdMapper == null) {
      zzo.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");

      try {
        this.listener.zze("Adapter returned null.");
      } catch (RemoteException remoteException) {
        zzo.zzh("", remoteException);
        return null;
      }
      return null;
    }

    try {
      this.listener.zzg(new zzbqq(nativeAdMapper));
    } catch (RemoteException remoteException) {
      zzo.zzh("", remoteException);
    }

    // Returned even if zzg threw, so the caller still gets the dc1.
    return new dc1(this.mapperListener);
  }

  @Override
  public final void onFailure(String str) {
    // A plain message becomes an AdError with code 0 and domain "undefined".
    onFailure(new AdError(0, str, "undefined"));
  }

  @Override
  public final void onFailure(AdError adError) {
    try {
      this.listener.zzf(adError.zza());
    } catch (RemoteException e) {
      zzo.zzh("", e);
    }
  }
}
