/*
 * Merges the right object into the left, both cast to the same type. An empty right returns the
 * left unchanged; otherwise the merge may land in a copy, so callers must use the returned object.
 */
package app.bridge;

import com.google.android.gms.internal.auth.zzfr;

public final class ProtoMerger {
    public ProtoMerger() {
    }

    public static final Object mergeFrom(Object left, Object right) {
        zzfr result = (zzfr) left;
        zzfr other = (zzfr) right;
        if (!other.isEmpty()) {
            // Copy first when the target is not writable
            if (!result.zze()) {
                result = result.zzb();
            }
            result.zzd(other);
        }
        return result;
    }

    public ProtoMerger(int i) {
    }
}
