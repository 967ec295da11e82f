/*
 * Keeps two maps from Key to d_2, and a boolean selects between them: true picks b and false picks
 * a. Lookups take that flag from the caller. Insertions and removals instead take it from the
 * resource's own n() result, so a resource always lands in the map its n() names.
 */
package okhttp3;

import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.d_2;

import j$.util.DesugarCollections;

import java.util.HashMap;
import java.util.Map;

public final class OO {
    public final Map<Key, d_2<?>> a = new HashMap();
    public final Map<Key, d_2<?>> b = new HashMap();

    public final Map<Key, d_2<?>> c(boolean z) {
        return z ? this.b : this.a;
    }

    public d_2<?> a(Key key, boolean z) {
        return (d_2) c(z).get(key);
    }

    @VisibleForTesting
    public Map<Key, d_2<?>> b() {
        // Exposes only map a, as a read-only view; entries held in map b are not visible through
        // it.
        return DesugarCollections.unmodifiableMap(this.a);
    }

    public void d(Key key, d_2<?> resource) {
        c(resource.n()).put(key, resource);
    }

    public void e(Key key, d_2<?> resource) {
        Map<Key, d_2<?>> selectMap = c(resource.n());
        // Removes only when the stored entry equals the given resource, so a different resource
        // stored later under the same key is left in place.
        if (resource.equals(selectMap.get(key))) {
            selectMap.remove(key);
        }
    }
}
