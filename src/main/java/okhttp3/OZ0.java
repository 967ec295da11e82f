/*
 * Forwards each Status received through zbc unchanged to the PZ0 holder supplied at construction
 * by calling its setResult.
 */
package okhttp3;

import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.internal.zba;
import com.google.android.gms.common.api.Status;

public final class OZ0 extends zba {
    public final PZ0 a;

    public OZ0(PZ0 resultHolder) {
        this.a = resultHolder;
    }

    @Override
    public final void zbc(Status status) throws RemoteException {
        this.a.setResult(status);
    }
}
