/*
 * Runnable that, when run, passes the captured session and callback to the static zzx.w.
 */
package okhttp3;

import com.google.android.gms.cast.internal.zza;
import com.google.android.gms.cast.internal.zzx;

public final class JK1 implements Runnable {
    public final zzx session;
    public final zza callback;

    public JK1(zL1 holder, zzx session, zza callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public final void run() {
        zzx.w(session, callback);
    }
}
