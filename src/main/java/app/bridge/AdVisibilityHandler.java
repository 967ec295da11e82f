/*
 * Handler whose zza casts its object argument to zzcfb and then calls zzv.zzk().zzc(); the map
 * argument plays no part in the result.
 */
package app.bridge;

import com.google.android.gms.ads.internal.zzv;
import com.google.android.gms.internal.ads.zzbjw;
import com.google.android.gms.internal.ads.zzcfb;

import java.util.Map;

public final class AdVisibilityHandler implements zzbjw {
    public AdVisibilityHandler() {}

    @Override
    public final void zza(Object obj, Map map) {
        // The cast throws ClassCastException for any object that is not a zzcfb, so zzc is never
        // reached in that case.
        zzcfb target = (zzcfb) obj;
        zzv.zzk().zzc();
    }

    /**
     * The int argument is ignored, so this constructor behaves like the no-argument one.
     */
    public AdVisibilityHandler(int i) {}
}
