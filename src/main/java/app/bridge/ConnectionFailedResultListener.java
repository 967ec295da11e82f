/*
 * On a connection failure, completes the stored pending result with a Status built from code 8 and
 * ignores the ConnectionResult it receives. The zabe passed to the constructor is not kept.
 */
package app.bridge;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.StatusPendingResult;
import com.google.android.gms.common.api.internal.zabe;

public final class ConnectionFailedResultListener implements GoogleApiClient.OnConnectionFailedListener {
    public final StatusPendingResult result;

    public ConnectionFailedResultListener(zabe client, StatusPendingResult statusPendingResult) {
        this.result = statusPendingResult;
    }

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // The same status is set for every failure, so a reader of the result cannot tell one
        // failure cause from another.
        Status status = new Status(8);
        this.result.setResult(status);
    }
}
