/*
 * Implements zzsb so that every answer depends only on whether the format's zzs field is set. zza
 * returns 1 when zzs is set and 0 when it is null. zzb always returns the shared constant
 * zzsa.zza. zzc returns null when zzs is null; otherwise it returns a new zzsc wrapping a zzru
 * built from zzse(1) and 6001.
 */
package okhttp3;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzru;
import com.google.android.gms.internal.ads.zzrw;
import com.google.android.gms.internal.ads.zzsa;
import com.google.android.gms.internal.ads.zzsb;
import com.google.android.gms.internal.ads.zzsc;
import com.google.android.gms.internal.ads.zzse;
import com.google.android.gms.internal.ads.zzz;

public final class OJ1 implements zzsb {
    public OJ1() {
    }

    @Override
    public final int zza(zzz format) {
        return format.zzs != null ? 1 : 0;
    }

    @Override
    public final zzsa zzb(zzrw eventDispatcher, zzz format) {
        return zzsa.zza;
    }

    @Override
    @Nullable
    public final zzsc zzc(@Nullable zzrw eventDispatcher, zzz format) {
        // The event dispatcher is never read, so a null dispatcher does not change the result.
        if (format.zzs == null) {
            return null;
        }
        return new zzsc(new zzru(new zzse(1), 6001));
    }

    public OJ1(int i) {
    }
}
