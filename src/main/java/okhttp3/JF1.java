/*
 * Holds an enabled flag. The constructor passes the looper and a null second argument to the
 * dispatcher's zzd. setEnabled writes the flag only when it actually changes.
 */
package okhttp3;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.internal.ads.zzdg;

public final class JF1 {

    public boolean enabled;

    public JF1(Context context, Looper looper, zzdg eventDispatcher) {
        context.getApplicationContext();
        eventDispatcher.zzd(looper, null);
    }

    public final void setEnabled(boolean enabled) {
        if (this.enabled == enabled) {
            return;
        }
        this.enabled = enabled;
    }
}
