/*
 * Implements zzxa, but every method, compareTo included, executes throw null and so fails with
 * NullPointerException. No call on an instance returns a value.
 */
package app.bridge;

import com.google.android.gms.internal.cast.zzxa;
import com.google.android.gms.internal.cast.zzzr;
import com.google.android.gms.internal.cast.zzzs;

public final class PlaceholderComparable implements zzxa {
    @Override
    public final int compareTo(Object obj) {
        throw null;
    }

    @Override
    public final int zza() {
        throw null;
    }

    @Override
    public final zzzr zzb() {
        throw null;
    }

    @Override
    public final zzzs zzc() {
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
