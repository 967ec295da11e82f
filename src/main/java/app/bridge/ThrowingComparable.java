/*
 * Implements zzha with every method, compareTo included, executing throw null, which raises
 * NullPointerException, so no call on an instance returns normally.
 */
package app.bridge;

import com.google.android.gms.internal.play_billing.zzha;
import com.google.android.gms.internal.play_billing.zzju;
import com.google.android.gms.internal.play_billing.zzjv;

public final class ThrowingComparable implements zzha {
    @Override
    public final int compareTo(Object obj) {
        throw null;
    }

    @Override
    public final int zza() {
        throw null;
    }

    @Override
    public final zzju zzb() {
        throw null;
    }

    @Override
    public final zzjv zzc() {
        throw null;
    }

    @Override
    public final boolean zzd() {
        throw null;
    }

    @Override
    public final boolean zze() {
        throw null;
    }
}
