/*
 * Location API call that, when run against the connected client, passes its stored PendingIntent
 * to zzp on the zzg client and then reports success.
 */
package okhttp3;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.location.zzaf;
import com.google.android.gms.internal.location.zzg;

public final class A11 extends N11 {
    public final PendingIntent q;

    /**
     * The owner argument is not stored; only the client goes to the base class.
     */
    public A11(zzaf owner, GoogleApiClient client, PendingIntent intent) {
        super(client);
        q = intent;
    }

    @Override
    public final void doExecute(Api.AnyClient client) throws RemoteException {
        ((zzg) client).zzp(q);
        // This line is reached only if zzp returns normally; a RemoteException leaves the method
        // first.
        setResult(Status.RESULT_SUCCESS);
    }
}
