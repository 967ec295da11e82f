/*
 * Wraps a non-null map with a one-entry cache. The key-set iterator records the entry it last
 * returned, and f checks that entry by key identity before reading the map. Mutations through c, i
 * and j clear the cache first, so they never leave a stale entry behind.
 */
package okhttp3;

import com.google.common.base.Preconditions;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;

@ny
public class IX<K, V> {
    public final Map<K, V> a;
    // Entry last returned by the key iterator, used as a one-entry lookup cache.
    @CheckForNull
    public transient volatile Map.Entry<K, V> b;

    public IX(Map<K, V> backingMap) {
        this.a = Preconditions.checkNotNull(backingMap);
    }

    public final void c() {
        d();
        // The cache is dropped before the map empties, so no cleared entry can still be served by
        // g.
        this.a.clear();
    }

    public void d() {
        this.b = null;
    }

    public final Set<K> k() {
        return new IX$a<>(this);
    }

    public final boolean e(@CheckForNull Object key) {
        // A cache hit answers without touching the map; otherwise containsKey on the backing map
        // decides.
        return g(key) != null || this.a.containsKey(key);
    }

    @CheckForNull
    public V f(Object key) {
        Preconditions.checkNotNull(key);
        V result = g(key);
        // A null key is rejected before the cache check, and a cache miss (null) falls through to
        // a map lookup.
        return result == null ? h(key) : result;
    }

    @CheckForNull
    public V g(@CheckForNull Object key) {
        Map.Entry<K, V> entry = this.b;
        // Reference comparison means an equal but distinct key object misses the cache and goes to
        // the map.
        if (entry != null && entry.getKey() == key) {
            return entry.getValue();
        }
        return null;
    }

    @CheckForNull
    public final V h(Object key) {
        Preconditions.checkNotNull(key);
        return this.a.get(key);
    }

    @CheckForNull
    @CanIgnoreReturnValue
    public final V i(K k, V v) {
        Preconditions.checkNotNull(k);
        Preconditions.checkNotNull(v);
        // Clearing the cache before put keeps g from returning the old value of a replaced key.
        d();
        return this.a.put(k, v);
    }

    @CheckForNull
    @CanIgnoreReturnValue
    public final V j(Object obj) {
        Preconditions.checkNotNull(obj);
        d();
        return this.a.remove(obj);
    }
}
