/*
 * P81 subclass that holds a Context and a zzbpl and offers three ways to obtain a result. a()
 * gives null. b() asks the given zzco service through zzm with the wrapped context, c and a fixed
 * int. c() loads the named creator through zzs.zzb and calls zze with the same three arguments.
 */
package okhttp3;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.internal.client.zzaz;
import com.google.android.gms.ads.internal.client.zzco;
import com.google.android.gms.ads.internal.util.client.zzr;
import com.google.android.gms.ads.internal.util.client.zzs;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.zzbpl;
import com.google.android.gms.internal.ads.zzbte;
import com.google.android.gms.internal.ads.zzbtg;
import com.google.android.gms.internal.ads.zzbth;

public final class T21 extends P81 {

  public final Context b;
  public final zzbpl c;

  public T21(zzaz adOperationParams, Context context, zzbpl offlineUtilsParams) {
    super(0);
    this.b = context;
    this.c = offlineUtilsParams;
  }

  @Override
  @Nullable
  public final Object a() { return null; }

  @Override
  public final Object b(zzco service) throws RemoteException {
    return service.zzm(ObjectWrapper.wrap(b), c, 251815200);
  }

  @Override
  @Nullable
  public final Object c() throws RemoteException {
    Context ctx = b;
    IObjectWrapper wrapper = ObjectWrapper.wrap(ctx);
    zzbte result = null;
    try {
      // The lambda turns the IBinder that zzs.zzb supplies into the zzbth creator interface
      // through zzbtg.zzb.
      zzbth creatorIntf = (zzbth) zzs.zzb(
          ctx,
          "com.google.android.gms.ads.DynamiteOfflineUtilsCreatorImpl",
          iBinder -> zzbtg.zzb((IBinder) iBinder));
      result = creatorIntf.zze(wrapper, c, 251815200);
    } catch (zzr | RemoteException | NullPointerException e) {
      // Creator unavailable; fall back to null
    }
    return result;
  }
}
