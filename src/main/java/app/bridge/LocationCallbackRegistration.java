/*
 * Location API call that registers a LocationCallback with the location client when it executes.
 */
package app.bridge;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.internal.location.zzbb;
import com.google.android.gms.internal.location.zzdz;
import com.google.android.gms.location.LocationCallback;

public final class LocationCallbackRegistration extends LocationApiMethod {
    public final LocationCallback callback;

    public LocationCallbackRegistration(zzbb provider, GoogleApiClient client, LocationCallback callback) {
        super(client);
        this.callback = callback;
    }

    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        ((zzdz) client).zzw(ListenerHolders.createListenerKey(this.callback, "LocationCallback"), true, zzbb.a(this));
    }
}
