/*
 * A zzbl subclass with no entries. Both counts are zero, a lookup by object returns -1, and every
 * accessor by index throws IndexOutOfBoundsException.
 */
package app.bridge;

import com.google.android.gms.internal.ads.zzbj;
import com.google.android.gms.internal.ads.zzbk;
import com.google.android.gms.internal.ads.zzbl;

public final class EmptyTimeline extends zzbl {
    public EmptyTimeline() {}

    @Override
    public final int zza(Object obj) {
        // Returns -1 for any object, including null, since nothing can be found.
        return -1;
    }

    @Override
    public final int zzb() {
        return 0;
    }

    @Override
    public final int zzc() {
        return 0;
    }

    @Override
    public final zzbj zzd(int i, zzbj zzbj, boolean z) {
        // No index is valid when the counts are zero.
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final zzbk zze(int i, zzbk zzbk, long j) {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final Object zzf(int i) {
        throw new IndexOutOfBoundsException();
    }

    public EmptyTimeline(int i) {}
}
