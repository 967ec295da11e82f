/*
 * Declares a GservicesValue under a string key with a default; zza casts the stored default zzb to
 * Float and ends by throwing, so it returns no value.
 */
package okhttp3;

import com.google.android.gms.common.config.GservicesValue;
import com.google.android.gms.common.internal.Preconditions;

public final class zi1 extends GservicesValue {

    public zi1(String str, Float f) {
        super(str, f);
    }

    @Override
    public final Object zza(String str) {
        Preconditions.checkNotNull(null);
        Float f = (Float) zzb;
        throw null;
    }

    public zi1(String str, Object defaultValue) {
        super(str, defaultValue);
    }
}
