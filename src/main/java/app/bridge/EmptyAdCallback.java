/*
 * A zzbml subclass whose zze(int) and zzf overrides do nothing; the zzdmt constructor argument is
 * not stored, so both constructors are equivalent.
 */
package app.bridge;

import com.google.android.gms.internal.ads.zzbml;
import com.google.android.gms.internal.ads.zzdmt;

public final class EmptyAdCallback extends zzbml {
    public EmptyAdCallback(zzdmt source) {
    }

    @Override
    public final void zze(int i) {
    }

    @Override
    public final void zzf() {
    }

    public EmptyAdCallback() {
    }
}
