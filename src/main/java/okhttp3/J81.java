/*
 * GservicesValue subclass whose two constructors pass the key and the default straight to the
 * superclass, with the default typed either as Long or as any Object.
 */
package okhttp3;

import com.google.android.gms.common.config.GservicesValue;
import com.google.android.gms.common.internal.Preconditions;

public final class J81 extends GservicesValue {

    public J81(String key, Long defaultValue) {
        super(key, defaultValue);
    }

    @Override
    public final Object zza(String key) {
        // Always fails: the null check below can never pass.
        Preconditions.checkNotNull(null);
        Long defaultValue = (Long) this.zzb;
        throw null;
    }

    public J81(String key, Object defaultValue) {
        super(key, defaultValue);
    }
}
