/*
 * Ad callback bridge that forwards errors to the zzeew held in a.zzc, either as code 0 with the
 * message or as the zze error. A received view or ad is first stored on the zzeeq and then zzo is
 * called on the same zzeew.
 */
package okhttp3;

import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzbpu;
import com.google.android.gms.internal.ads.zzbqx;
import com.google.android.gms.internal.ads.zzedi;
import com.google.android.gms.internal.ads.zzeep;
import com.google.android.gms.internal.ads.zzeeq;
import com.google.android.gms.internal.ads.zzeew;

/**
 * Stores the received view or ad on {@link zzeeq} and notifies the {@link zzeew} of
 * {@link zzedi}.
 */
public final class on1 extends zzbqx {

  public final zzeeq b;
  public final zzedi a;

  public on1(zzeeq adAssets, zzedi listener, zzeep client) {
    super();
    this.b = adAssets;
    this.a = listener;
  }

  @Override
  public void zze(String errorMsg) throws RemoteException {
    ((zzeew) a.zzc).zzi(0, errorMsg);
  }

  @Override
  public void zzf(zze error) throws RemoteException {
    ((zzeew) a.zzc).zzh(error);
  }

  @Override
  public void zzg(IObjectWrapper view) throws RemoteException {
    // The view arrives inside an IObjectWrapper; unwrap returns the object, which is cast to View
    // and kept on b.c before the notification.
    View v = (View) ObjectWrapper.unwrap(view);
    b.c = v;
    ((zzeew) a.zzc).zzo();
  }

  @Override
  public void zzh(zzbpu ad) throws RemoteException {
    b.d = ad;
    ((zzeew) a.zzc).zzo();
  }
}
