/*
 * Passes every message it handles, together with the stored Rpc, to Rpc.c; the Looper is handed to
 * the zzf superclass.
 */
package okhttp3;

import android.os.Looper;
import android.os.Message;

import com.google.android.gms.cloudmessaging.Rpc;
import com.google.android.gms.internal.cloudmessaging.zzf;

public final class J11 extends zzf {
    public final Rpc rpc;

    public J11(Rpc rpc, Looper looper) {
        super(looper);
        this.rpc = rpc;
    }

    @Override
    public final void handleMessage(Message message) {
        Rpc.c(this.rpc, message);
    }
}
