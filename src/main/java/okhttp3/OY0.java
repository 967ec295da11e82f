/*
 * Receives a status code through zab, wraps it in a new Status and delivers it to the ResultHolder
 * fixed at construction by calling setResult.
 */
package okhttp3;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.internal.service.zaa;

public final class OY0 extends zaa {
    public final BaseImplementation.ResultHolder a;

    public OY0(BaseImplementation.ResultHolder resultHolder) {
        this.a = resultHolder;
    }

    @Override
    public final void zab(int i) throws RemoteException {
        // The int is used directly as the Status code, with no message or pending intent attached.
        Status status = new Status(i);
        this.a.setResult(status);
    }
}
