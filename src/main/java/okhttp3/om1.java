/*
 * Future callback that relays an outcome to a zzbvd client: a failure is converted by zzbb.zzb and
 * sent through zze, and a ParcelFileDescriptor is sent through zzg together with the request, or
 * through zzf alone, depending on a flag read from zzbd.zzc. A RemoteException thrown by the
 * client is logged, not rethrown.
 */
package okhttp3;

import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.util.zzbb;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.zzv;
import com.google.android.gms.internal.ads.zzbcv;
import com.google.android.gms.internal.ads.zzbvd;
import com.google.android.gms.internal.ads.zzbvl;
import com.google.android.gms.internal.ads.zzdrl;
import com.google.android.gms.internal.ads.zzdzu;
import com.google.android.gms.internal.ads.zzgcu;

/**
 * Callback that forwards a resolved {@link ParcelFileDescriptor} or a failure to the client.
 */
public final class om1 implements zzgcu {

  public final zzbvl a;
  public final zzbvd b;

  public om1(zzdzu service, zzbvl request, zzbvd client) {
    this.a = request;
    this.b = client;
  }

  @Override
  public void zza(Throwable e) {
    try {
      b.zze(zzbb.zzb(e));
    } catch (RemoteException ex) {
      zze.zzb("Service can't call client", ex);
    }
  }

  @Override
  public void zzb(Object response) {
    ParcelFileDescriptor pfd = (ParcelFileDescriptor) response;
    try {
      if ((Boolean) zzbd.zzc().zzb(zzbcv.zzcq)) {
        // When a second flag is on and the request has a zzm bundle, the current wall-clock time
        // is stored under the BINDER_CALL_START key before the descriptor is sent.
        if ((Boolean) zzbd.zzc().zzb(zzbcv.zzcr) && a.zzm != null) {
          a.zzm.putLong(
            zzdrl.BINDER_CALL_START.zza(),
            zzv.zzD().currentTimeMillis()
          );
        }
        b.zzg(pfd, a);
      } else {
        b.zzf(pfd);
      }
    } catch (RemoteException ex) {
      zze.zzb("Service can't call client", ex);
    }
  }
}
