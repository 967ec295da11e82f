/*
 * Forwards zza calls to a delegate listener, swapping the incoming object for the fixed subject
 * while passing the map through unchanged.
 */
package app.bridge;

import com.google.android.gms.internal.ads.zzbjw;
import com.google.android.gms.internal.ads.zzbnc;
import com.google.android.gms.internal.ads.zzcfb;

import java.util.Map;

public final class DelegatingGmsListener implements zzbjw {

    public final zzbnc subject;
    public final zzbjw delegate;

    public DelegatingGmsListener(zzbnc subject, zzbjw delegate) {
        this.subject = subject;
        this.delegate = delegate;
    }

    /**
     * Static accessor for the delegate field.
     */
    public static zzbjw getDelegate(DelegatingGmsListener listener) {
        return listener.delegate;
    }

    @Override
    public final void zza(Object obj, Map map) {
        // The cast throws ClassCastException for non-zzcfb input even though the cast value is
        // never used, and the delegate receives subject instead.
        zzcfb source = (zzcfb) obj;
        this.delegate.zza(this.subject, map);
    }
}
