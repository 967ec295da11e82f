/*
 * Implements LG1, but every one of its three methods executes throw null, so each call raises a
 * NullPointerException.
 */
package okhttp3;

import com.google.android.gms.internal.measurement.zznm;

public final class EH1 implements LG1 {
    @Override
    public final boolean zza() {
        throw null;
    }

    @Override
    public final zznm zzb() {
        throw null;
    }

    @Override
    public final int zzc() {
        throw null;
    }
}
