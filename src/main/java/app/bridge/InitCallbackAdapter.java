/*
 * Relays a mediation adapter's initialization outcome to a zzbly. A failure passes its message to
 * zze and a success calls zzf. A RemoteException from either call is logged through zzo.zzh and
 * not rethrown, so the caller's callback returns normally.
 */
package app.bridge;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.mediation.InitializationCompleteCallback;
import com.google.android.gms.internal.ads.zzbly;
import com.google.android.gms.internal.ads.zzbqm;

public final class InitCallbackAdapter implements InitializationCompleteCallback {
    public final zzbly adapter;

    public InitCallbackAdapter(zzbqm zzbqmVar, zzbly zzblyVar) {
        this.adapter = zzblyVar;
    }

    @Override
    public final void onInitializationFailed(String str) {
        try {
            this.adapter.zze(str);
        } catch (RemoteException e) {
            // The exception is logged with an empty message.
            zzo.zzh("", e);
        }
    }

    @Override
    public final void onInitializationSucceeded() {
        try {
            this.adapter.zzf();
        } catch (RemoteException e) {
            zzo.zzh("", e);
        }
    }
}
