/*
 * Enqueued Google API call that runs a ListenerOperation on the wearable client. Submit registers
 * the listener, wraps it with its holder and enqueues the request. Both result paths then drop the
 * payload and holder.
 */
package app.bridge;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.wearable.internal.zzjj;

public final class ListenerRequest extends ApiCallOperation {
    public Object payload;
    public ListenerHolder listenerHolder;
    public final ListenerOperation operation;
    
    /**
     * checkNotNull makes a null payload, holder or operation fail at construction with
     * NullPointerException.
     */
    public ListenerRequest(GoogleApiClient client, Object payload, ListenerHolder holder, ListenerOperation operation) {
        super(client);
        this.payload = Preconditions.checkNotNull(payload);
        this.listenerHolder = Preconditions.checkNotNull(holder);
        this.operation = Preconditions.checkNotNull(operation);
    }
    
    public static PendingResult submit(GoogleApiClient client, ListenerOperation operation, Object listener) {
        ListenerHolder holder = client.registerListener(listener);
        return client.enqueue(new ListenerRequest(client, listener, holder, operation));
    }
    
    @Override
    public final Result createFailedResult(Status status) {
        payload = null;
        listenerHolder = null;
        // Status is itself a Result, so the failure status is returned directly after the
        // references are released.
        return status;
    }
    
    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        zzjj wearableClient = (zzjj) client;
        operation.execute(wearableClient, this, payload, listenerHolder);
        // Cleared only after execute returns; if execute throws RemoteException, these two
        // assignments are skipped.
        payload = null;
        listenerHolder = null;
    }
}
