/*
 * Wraps a pending-intent request as a call on a GoogleApiClient. The base class jh1 receives the
 * client. doExecute later receives the connected client, casts it to zzdz and passes it the stored
 * intent, wrapped by zzem.zzb, together with a callback that zzcr.a builds from this call.
 */
package okhttp3;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.location.zzcr;
import com.google.android.gms.internal.location.zzdz;
import com.google.android.gms.internal.location.zzem;

public final class Vg1 extends jh1 {
    public final PendingIntent pendingIntent;

    /**
     * The zzcr argument is not stored; only the client and the intent are kept.
     */
    public Vg1(zzcr locationApi, GoogleApiClient googleApiClient, PendingIntent pendingIntent) {
        super(googleApiClient);
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void doExecute(Api.AnyClient anyClient) throws RemoteException {
        // The client passed in must be a zzdz, or the cast throws ClassCastException.
        zzdz locationClient = (zzdz) anyClient;
        locationClient.zzF(zzem.zzb(this.pendingIntent), zzcr.a(this));
    }
}
