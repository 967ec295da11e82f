/*
 * A kG1 call object built with code 1610 that keeps the zzav callback. When run against a zzau
 * service, it calls zzf with e and that callback.
 */
package okhttp3;

import android.os.RemoteException;

import com.google.android.gms.auth.api.accounttransfer.AccountTransferClient;
import com.google.android.gms.internal.auth.zzau;
import com.google.android.gms.internal.auth.zzav;

public final class Gz1 extends kG1 {

    public final zzav f;

    public Gz1(AccountTransferClient client, int i, zzav callback) {
        super(1610);
        this.f = callback;
    }

    @Override
    public final void a(zzau service) throws RemoteException {
        service.zzf(e, f);
    }
}
