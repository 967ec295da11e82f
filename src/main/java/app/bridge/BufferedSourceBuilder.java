/*
 * Configures the superclass from one zzady description: a seek lambda that delegates to zzady.zzb,
 * a chunk index provider and several derived sizes.
 */
package app.bridge;

import com.google.android.gms.internal.ads.zzacw;
import com.google.android.gms.internal.ads.zzacz;
import com.google.android.gms.internal.ads.zzady;

import j$.util.Objects;

public final class BufferedSourceBuilder extends zzacz {
    public BufferedSourceBuilder(zzady zzady, int i, long startPosition, long endPosition) {
        // The eighth argument, computed in long, is (zzd + zzc) / 2 + 1 when zzd > 0. Otherwise it
        // is a block count times zzg times zzh / 8 + 64, e.g. zza = zzb = 1152, zzg = 2, zzh = 16
        // gives 4672. The last argument is zzc, but at least 6.
        super(requireNonNull(zzady, position -> zzady.zzb(position)),
                new ChunkIndexProvider(zzady, i, null),
                zzady.zza(),
                0,
                zzady.zzj,
                startPosition,
                endPosition,
                zzady.zzd > 0 ? ((long) zzady.zzd + zzady.zzc) / 2 + 1 : (zzady.zza == zzady.zzb && zzady.zza > 0 ? zzady.zza : 4096L) * zzady.zzg * zzady.zzh / 8 + 64,
                Math.max(6, zzady.zzc)
        );
    }

    // Checks the stream info before the seeker built from it is handed to the superclass.
    private static zzacw requireNonNull(zzady zzady, zzacw seeker) {
        Objects.requireNonNull(zzady);
        return seeker;
    }
}
