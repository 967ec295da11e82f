/*
 * Callback whose zza() calls zzd() on the d field of the zzbnt it was built with.
 */
package app.bridge;

import com.google.android.gms.internal.ads.zzbnt;
import com.google.android.gms.internal.ads.zzcah;

public final class AdCleanupCallback implements zzcah {
    public final zzbnt owner;

    public AdCleanupCallback(zzbnt source) {
        this.owner = source;
    }

    @Override // com.google.android.gms.internal.ads.zzcah
    public final void zza() {
        this.owner.d.zzd();
    }
}
