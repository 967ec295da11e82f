/*
 * On each zza call, reads JSON from the source's zzK() holder and sends it as the
 * "nativeClickMetaReady" event, falling back to an empty JSONObject when the holder or its JSON is
 * null.
 */
package app.bridge;

import com.google.android.gms.internal.ads.zzbfu;
import com.google.android.gms.internal.ads.zzbjw;
import com.google.android.gms.internal.ads.zzcfb;

import java.util.Map;

import org.json.JSONObject;

public final class NativeClickMetaListener implements zzbjw {
    public NativeClickMetaListener() {
    }

    @Override
    public final void zza(Object obj, Map map) {
        zzcfb source = (zzcfb) obj;
        zzbfu holder = source.zzK();
        if (holder != null) {
            JSONObject meta = holder.zzb();
            if (meta != null) {
                source.zze("nativeClickMetaReady", meta);
                // Returning here stops the empty fallback below from being sent as a second event.
                return;
            }
        }
        // Reached when either the holder or its JSON is null.
        source.zze("nativeClickMetaReady", new JSONObject());
    }

    /**
     * The int argument is ignored.
     */
    public NativeClickMetaListener(int i) {
    }
}
