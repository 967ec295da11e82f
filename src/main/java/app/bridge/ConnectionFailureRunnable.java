package app.bridge;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zact;

// Delivers a ConnectionResult with code 4 (SIGN_IN_REQUIRED) to the `zact`'s callback.
public final class ConnectionFailureRunnable implements Runnable {
    public final zact client;

    public ConnectionFailureRunnable(zact client) {
        this.client = client;
    }

    @Override
    public final void run() {
        // A fresh ConnectionResult is built on every run, so each run reports the failure again.
        zact.a(client).zae(new ConnectionResult(4));
    }
}
