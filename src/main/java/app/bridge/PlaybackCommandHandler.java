/*
 * Casts the target to zzcfb and calls zzp, zzq or zzo on its zzN() result, chosen by the keys in
 * params.
 */
package app.bridge;

import com.google.android.gms.internal.ads.zzbjw;
import com.google.android.gms.internal.ads.zzcfb;

import java.util.Map;

public final class PlaybackCommandHandler implements zzbjw {
    
    public PlaybackCommandHandler() {}
    
    @Override
    public final void zza(Object target, Map params) {
        zzcfb window = (zzcfb) target;
        
        // Key presence alone decides and the first match wins: {stop, cancel} calls only zzq, and
        // no matching key does nothing.
        if (params.keySet().contains("start")) {
            window.zzN().zzp();
        } else if (params.keySet().contains("stop")) {
            window.zzN().zzq();
        } else if (params.keySet().contains("cancel")) {
            window.zzN().zzo();
        }
    }
    
    public PlaybackCommandHandler(int i) {}
}
