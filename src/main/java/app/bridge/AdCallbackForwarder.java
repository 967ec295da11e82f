/*
 * Forwards the notifications this zzbj subclass receives to one zzdtj callback, tagging each with
 * the a field of the zzdtq request fixed at construction. zzc, zzd, zzi and zzj map one-to-one
 * onto callback.zzb, zzc, zze and zzg. zze(int) and zzf(zze) both end in callback.zzd, so a bare
 * int code and an error object's zza reach the callback the same way. zzg, zzh and zzk ignore
 * their notifications.
 */
package app.bridge;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzbj;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzdtj;
import com.google.android.gms.internal.ads.zzdtq;

public final class AdCallbackForwarder extends zzbj {
    public final zzdtj callback;
    public final zzdtq request;

    public AdCallbackForwarder(zzdtq request, zzdtj callback) {
        this.callback = callback;
        this.request = request;
    }

    @Override
    public final void zzc() throws RemoteException {
        zzdtj callback = this.callback;
        zzdtq request = this.request;
        callback.zzb(request.a);
    }

    @Override
    public final void zzd() throws RemoteException {
        zzdtj callback = this.callback;
        zzdtq request = this.request;
        callback.zzc(request.a);
    }

    @Override
    public final void zze(int i) throws RemoteException {
        zzdtj callback = this.callback;
        zzdtq request = this.request;
        callback.zzd(request.a, i);
    }

    @Override
    public final void zzf(zze error) throws RemoteException {
        zzdtj callback = this.callback;
        zzdtq request = this.request;
        // The error object is dereferenced, so a null argument throws NullPointerException; its
        // zza int fills the same slot zze(int) uses for its argument.
        callback.zzd(request.a, error.zza);
    }

    @Override
    public final void zzg() {
    }

    @Override
    public final void zzh() {
    }

    @Override
    public final void zzi() throws RemoteException {
        zzdtj callback = this.callback;
        zzdtq request = this.request;
        callback.zze(request.a);
    }

    @Override
    public final void zzj() throws RemoteException {
        zzdtj callback = this.callback;
        zzdtq request = this.request;
        callback.zzg(request.a);
    }

    @Override
    public final void zzk() {
    }
}
