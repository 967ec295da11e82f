/*
 * Receives the binding report for one Api and hands it to a zaaw client that is held only weakly.
 * The report is dropped if the client has been collected; otherwise the thread is checked against
 * the client's handler looper and the report is acted on under the client's lock.
 */
package app.bridge;

import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.Preconditions;

import java.lang.ref.WeakReference;

public final class ConnectionReportCallback implements BaseGmsClient.ConnectionProgressReportCallbacks {
    public final boolean autoResolve;
    public final Api api;
    public final WeakReference clientRef;

    public ConnectionReportCallback(zaaw client, Api api, boolean z) {
        this.clientRef = new WeakReference(client);
        this.api = api;
        this.autoResolve = z;
    }

    @Override
    public final void onReportServiceBinding(@NonNull ConnectionResult result) {
        zaaw client = (zaaw) this.clientRef.get();
        if (client != null) {
            // checkState throws IllegalStateException with this message when called from any
            // thread but the one whose looper is client.a.n's.
            Preconditions.checkState(Looper.myLooper() == client.a.n.getLooper(), "onReportServiceBinding must be called on the GoogleApiClient handler thread");
            // Paired with unlock in finally, so an exception from g, e, h or f cannot leave it
            // held.
            client.b.lock();
            try {
                if (client.g(0)) {
                    // Only a failed result is passed to e, together with the Api and the
                    // autoResolve flag given at construction; the h and f steps run for successes
                    // too.
                    if (!result.isSuccess()) {
                        client.e(result, this.api, this.autoResolve);
                    }
                    if (client.h()) {
                        client.f();
                    }
                }
            } finally {
                client.b.unlock();
            }
        }
    }

    public static boolean isAutoResolve(ConnectionReportCallback reportCallback) {
        return reportCallback.autoResolve;
    }
}
