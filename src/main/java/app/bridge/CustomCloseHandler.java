/*
 * Reads the custom_close entry of the map and passes the outcome to zzao on the zzcfb target: true
 * only when the entry equals the string "1".
 */
package app.bridge;

import com.google.android.gms.internal.ads.zzbjw;
import com.google.android.gms.internal.ads.zzcfb;

import java.util.Map;

public final class CustomCloseHandler implements zzbjw {
    public CustomCloseHandler() {
    }

    /**
     * A missing key gives null, which does not equal "1", so false is passed. An obj that is not a
     * zzcfb fails the cast.
     */
    @Override
    public final void zza(Object obj, Map map) {
        ((zzcfb) obj).zzao("1".equals(map.get("custom_close")));
    }

    public CustomCloseHandler(int i) {
    }
}
