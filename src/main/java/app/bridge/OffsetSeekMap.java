/*
 * Seek map wrapper that shifts three of the wrapped values down by a fixed offset. The zzd, zze
 * and zzf overrides each subtract offsetUs from what the superclass returns.
 */
package app.bridge;

import com.google.android.gms.internal.ads.zzado;
import com.google.android.gms.internal.ads.zzadz;
import com.google.android.gms.internal.ads.zzdc;

public final class OffsetSeekMap extends zzadz {
    public final long offsetUs;

    public OffsetSeekMap(zzado seekMap, long offsetUs) {
        super(seekMap);
        // Checks that the wrapped zzf is at least offsetUs, which keeps the shifted zzf
        // non-negative at construction time.
        zzdc.zzd(seekMap.zzf() >= offsetUs);
        this.offsetUs = offsetUs;
    }

    @Override
    public final long zzd() {
        return super.zzd() - this.offsetUs;
    }

    @Override
    public final long zze() {
        return super.zze() - this.offsetUs;
    }

    @Override
    public final long zzf() {
        // For example, a wrapped zzf of 5000 with an offset of 2000 gives 3000.
        return super.zzf() - this.offsetUs;
    }
}
