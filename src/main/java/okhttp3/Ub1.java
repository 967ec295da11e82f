/*
 * Callback that completes the held hc1 with a zzbv. The zzbv is built from the string when one
 * arrives, or from a Status with code 3006 when the string is null.
 */
package okhttp3;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth.zzbd;
import com.google.android.gms.internal.auth.zzbv;

public final class Ub1 extends zzbd {
    public final hc1 a;

    public Ub1(hc1 pendingCallback) {
        this.a = pendingCallback;
    }

    @Override
    public final void zzc(String str) {
        if (str != null) {
            this.a.setResult(new zzbv(str));
        } else {
            this.a.setResult(new zzbv(new Status(3006)));
        }
    }
}
