/*
 * Client builder that creates the zbf auth client from the context, looper, settings and
 * connection callbacks it is given. The options object must be a zba, because buildClient casts it
 * and any other type throws ClassCastException. The int constructor behaves the same as the empty
 * one.
 */
package okhttp3;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.identity.zba;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.auth_api.zbf;

public final class UZ0 extends Api.AbstractClientBuilder {
    public UZ0() {}

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener) {
        return new zbf(context, looper, (zba) obj, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }

    public UZ0(int i) {}
}
