/*
 * Adapter that turns each zzbws callback into a call on the delegate's b field, passing the
 * delegate's a field as the first argument every time. Both zzh and zzi end in a b.zzn call: zzh
 * forwards its int, while zzi forwards the zza field of its details object.
 */
package app.bridge;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzbwn;
import com.google.android.gms.internal.ads.zzbws;
import com.google.android.gms.internal.ads.zzdtu;

public final class DelegatingAdListener extends zzbws {
    public final zzdtu delegate;

    public DelegatingAdListener(zzdtu delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void zze() throws RemoteException {
        zzdtu target = this.delegate;
        target.b.zzj(target.a);
    }

    @Override
    public final void zzf() throws RemoteException {
        zzdtu target = this.delegate;
        target.b.zzo(target.a);
    }

    @Override
    public final void zzg() throws RemoteException {
        zzdtu target = this.delegate;
        target.b.zzk(target.a);
    }

    @Override
    public final void zzh(int i) throws RemoteException {
        zzdtu target = this.delegate;
        target.b.zzn(target.a, i);
    }

    @Override
    public final void zzi(zze details) throws RemoteException {
        zzdtu target = this.delegate;
        // details.zza is read directly, so a null details throws NullPointerException before b is
        // called.
        target.b.zzn(target.a, details.zza);
    }

    @Override
    public final void zzj() throws RemoteException {
        zzdtu target = this.delegate;
        target.b.zzr(target.a);
    }

    @Override
    public final void zzk(zzbwn payload) throws RemoteException {
        zzdtu target = this.delegate;
        // The payload is forwarded to b.zzl unchanged, together with a.
        target.b.zzl(target.a, payload);
    }
}
