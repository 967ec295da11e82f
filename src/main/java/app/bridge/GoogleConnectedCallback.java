/*
 * Connection callback that takes the client from the shared AtomicReference once connected. It
 * passes that client, the stored StatusPendingResult and true to zabe.e along with the stored
 * zabe. The reference must hold a client before onConnected runs, otherwise
 * Preconditions.checkNotNull throws. Connection suspension is ignored.
 */
package app.bridge;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.StatusPendingResult;
import com.google.android.gms.common.api.internal.zabe;
import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.atomic.AtomicReference;

public final class GoogleConnectedCallback implements GoogleApiClient.ConnectionCallbacks {
    public final zabe apiClient;
    public final AtomicReference clientReference;
    public final StatusPendingResult pendingResult;

    public GoogleConnectedCallback(zabe apiClient, AtomicReference atomicReference, StatusPendingResult statusPendingResult) {
        this.apiClient = apiClient;
        this.clientReference = atomicReference;
        this.pendingResult = statusPendingResult;
    }

    @Override // com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks
    public final void onConnected(@Nullable Bundle bundle) {
        GoogleApiClient googleApiClient = Preconditions.checkNotNull((GoogleApiClient) this.clientReference.get());
        StatusPendingResult statusPendingResult = this.pendingResult;
        zabe.e(this.apiClient, googleApiClient, statusPendingResult, true);
    }

    @Override // com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks
    public final void onConnectionSuspended(int i) {
    }
}
