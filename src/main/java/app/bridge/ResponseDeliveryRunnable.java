/*
 * Runnable that reports one response back to its request, then runs an optional follow-up.
 */
package app.bridge;

import com.google.android.gms.internal.ads.zzapu;
import com.google.android.gms.internal.ads.zzaqa;

public final class ResponseDeliveryRunnable implements Runnable {
    public final Runnable callback;
    public final zzaqa response;
    public final zzapu request;

    public ResponseDeliveryRunnable(zzapu request, zzaqa response, Runnable callback) {
        this.request = request;
        this.response = response;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // zzw always runs first, before any result is reported.
        this.request.zzw();
        zzaqa response = this.response;
        // Branches on zzc(): when it is true, the zza field goes to zzo; otherwise the zzc field
        // goes to zzn.
        if (response.zzc()) {
            this.request.zzo(response.zza);
        } else {
            this.request.zzn(this.response.zzc);
        }
        // An intermediate response gets the "intermediate-response" tag; any other response is
        // marked "done".
        if (this.response.zzd) {
            this.request.zzm("intermediate-response");
        } else {
            this.request.b("done");
        }
        Runnable runnable = this.callback;
        // The callback is optional and runs only after both steps above.
        if (runnable != null) {
            runnable.run();
        }
    }
}
