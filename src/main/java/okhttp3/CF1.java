/*
 * Implements the zzlv interface with six methods that each execute throw null, which raises
 * NullPointerException, so calling any of them fails at once.
 */
package okhttp3;

import com.google.android.gms.internal.measurement.zzlv;
import com.google.android.gms.internal.measurement.zzot;
import com.google.android.gms.internal.measurement.zzou;

public final class CF1 implements zzlv {
    @Override
    public final boolean zze() {
        throw null;
    }

    @Override
    public final boolean zzd() {
        throw null;
    }

    @Override
    public final int zza() {
        throw null;
    }

    @Override
    public final zzot zzb() {
        throw null;
    }

    @Override
    public final zzou zzc() {
        throw null;
    }

    @Override
    public final int compareTo(Object obj) {
        throw null;
    }
}
