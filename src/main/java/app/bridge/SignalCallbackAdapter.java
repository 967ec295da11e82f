/*
 * Adapts SignalCallbacks to a zzbrn callback, mapping success to zze, AdError failures to zzg and
 * string failures to zzf. Any RemoteException is logged through zzo.zzh with an empty message, so
 * no caller sees it.
 */
package app.bridge;

import android.os.RemoteException;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.util.client.zzo;
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;
import com.google.android.gms.internal.ads.zzbrn;
import com.google.android.gms.internal.ads.zzbrx;

public final class SignalCallbackAdapter implements SignalCallbacks {
    public final zzbrn callback;

    /**
     * The zzbrx source is not kept.
     */
    public SignalCallbackAdapter(zzbrx source, zzbrn callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(AdError adError) {
        try {
            // The AdError is converted through zza() before it is sent.
            this.callback.zzg(adError.zza());
        } catch (RemoteException e) {
            zzo.zzh("", e);
        }
    }

    @Override
    public final void onSuccess(String str) {
        try {
            this.callback.zze(str);
        } catch (RemoteException e) {
            zzo.zzh("", e);
        }
    }

    /**
     * This String overload goes to zzf, a different path from the AdError overload above.
     */
    @Override
    public final void onFailure(String str) {
        try {
            this.callback.zzf(str);
        } catch (RemoteException e) {
            zzo.zzh("", e);
        }
    }
}
