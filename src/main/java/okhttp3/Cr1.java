/*
 * Network callback that reports connectivity to its owner. onAvailable passes true to zzfkg.i and
 * onLost passes false, so the owner sees each change as a single boolean.
 */
package okhttp3;

import android.net.ConnectivityManager;
import android.net.Network;

import com.google.android.gms.internal.ads.zzfkg;

public final class Cr1 extends ConnectivityManager.NetworkCallback {
    public final zzfkg a;

    public Cr1(zzfkg owner) {
        this.a = owner;
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onAvailable(Network network) {
        this.a.i(true);
    }

    @Override // android.net.ConnectivityManager.NetworkCallback
    public final void onLost(Network network) {
        this.a.i(false);
    }
}
