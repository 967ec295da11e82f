/*
 * A lookup tries the parent's getIfPresent, then the recent slot, then the older slot, matching
 * keys by reference identity. On a full miss, get loads the value with getUncached and records a
 * non-null result as the new recent entry. Each new entry moves the previous recent entry into
 * older, dropping whatever was there.
 */
package app.bridge;

import com.google.common.base.Preconditions;

import java.util.Map;

import javax.annotation.CheckForNull;

/**
 * Remembers the two most recently read entries in front of the parent cache.
 */
@CompatibilityAnnotation
public final class RecentEntryCache<K, V> extends MapCache<K, V> {

    @CheckForNull
    public transient volatile Entry<K, V> recent;

    @CheckForNull
    public transient volatile Entry<K, V> older;

    public RecentEntryCache(Map<K, V> map) {
        super(map);
    }

    @Override
    public final void clear() {
        // Along with the two slots, this nulls the inherited cachedEntry.
        cachedEntry = null;
        this.recent = null;
        this.older = null;
    }

    @Override
    @CheckForNull
    public final V get(Object obj) {
        // Null keys are rejected with NullPointerException before any lookup.
        Preconditions.checkNotNull(obj);
        V v = getIfPresent(obj);
        if (v != null) {
            return v;
        }
        V v2 = getUncached(obj);
        // A null result is not recorded, so each lookup of a key with no value calls getUncached
        // again.
        if (v2 != null) {
            putRecent((K) obj, v2);
        }
        return v2;
    }

    @Override
    @CheckForNull
    public final V getIfPresent(@CheckForNull Object obj) {
        V v = super.getIfPresent(obj);
        if (v != null) {
            return v;
        }
        Entry<K, V> entry = this.recent;
        // Keys are compared with ==, so a distinct but equal key object, such as a second String
        // instance holding the same text, misses here and falls through.
        if (entry != null && entry.key == obj) {
            return entry.value;
        }
        Entry<K, V> entry2 = this.older;
        if (entry2 != null && entry2.key == obj) {
            // A hit on the older entry makes it the most recent one again.
            pushRecent(entry2);
            return entry2.value;
        }
        return null;
    }

    /**
     * Wraps the pair in a new Entry and makes it the recent one.
     */
    public final void putRecent(K k, V v) {
        pushRecent(new Entry<>(k, v));
    }

    public final void pushRecent(Entry<K, V> entry) {
        // Copying recent into older must come first; assigning recent first would lose the
        // previous entry. For example, with recent=A and older=B, pushing C gives recent=C and
        // older=A, and pushing B instead gives recent=B and older=A.
        this.older = this.recent;
        this.recent = entry;
    }

    public RecentEntryCache(Map map, int i) {
        super(map);
    }

    public static final class Entry<K, V> {
        public final K key;
        public final V value;

        public Entry(K key, V value) {
            this.key = key;
            this.value = value;
        }
    }
}
