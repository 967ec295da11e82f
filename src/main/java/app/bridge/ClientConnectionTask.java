/*
 * Base for a task that turns a service's reply into a connection outcome for a BaseGmsClient.
 * Subclasses supply handleServiceSuccess and handleServiceFailure, and zzc chooses between them
 * from the error code and extras given at construction.
 */
package app.bridge;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.annotation.BinderThread;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.zzc;

import j$.util.Objects;

public abstract class ClientConnectionTask extends zzc {
    public final int errorCode;
    public final BaseGmsClient client;
    @Nullable
    public final Bundle extras;

    @BinderThread
    public ClientConnectionTask(BaseGmsClient client, int i, Bundle bundle) {
        super(client, Boolean.TRUE);
        // The superclass already receives the client, and requireNonNull makes a null client fail
        // during construction instead of later inside zzc.
        this.client = Objects.requireNonNull(client);
        this.errorCode = i;
        this.extras = bundle;
    }

    public abstract boolean handleServiceSuccess();

    public abstract void handleServiceFailure(ConnectionResult connectionResult);

    @Override
    public final void zzc(Object obj) {
        PendingIntent pendingIntent;
        // Code 0 is success, but a false from handleServiceSuccess still counts as a failure and
        // is reported with code 8 and no resolution.
        if (this.errorCode == 0) {
            if (!handleServiceSuccess()) {
                this.client.n(1, null);
                handleServiceFailure(new ConnectionResult(8, null));
            }
        } else {
            // client.n(1, null) runs before the subclass hears of the failure, in both failure
            // branches.
            this.client.n(1, null);
            Bundle bundle = this.extras;
            if (bundle != null) {
                // A PendingIntent stored under the key pendingIntent in the extras is passed along
                // so the failure can carry a resolution; without extras it is null.
                pendingIntent = (PendingIntent) bundle.getParcelable("pendingIntent");
            } else {
                pendingIntent = null;
            }
            handleServiceFailure(new ConnectionResult(this.errorCode, pendingIntent));
        }
    }
}
