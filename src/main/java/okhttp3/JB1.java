/*
 * Map entry owned by an SB1 map and ordered by its Comparable key. equals and hashCode follow the
 * general Map.Entry rules: they compare key and value null-safely and combine their hashes with
 * XOR, so an entry matches any other Map.Entry with equal contents. setValue first calls
 * SB1.checkMutable on the owner.
 */
package okhttp3;

import java.util.Map;

/**
 * A mutable map entry which implements Comparable, ordered by its key.
 */
public final class JB1 implements Map.Entry, Comparable {

    public final SB1 owner;
    public final Comparable key;
    public Object value;

    public JB1(SB1 owner, Comparable key, Object value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    public static final boolean equalsNullSafe(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public final Comparable getComparableKey() {
        return this.key;
    }

    @Override
    public final int compareTo(Object obj) {
        // The cast means comparing with anything other than a JB1 throws ClassCastException;
        // entries are ordered by key alone, and values are ignored.
        return this.key.compareTo(((JB1) obj).key);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = false;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        if (equalsNullSafe(this.key, entry.getKey()) && equalsNullSafe(this.value, entry.getValue())) {
            z = true;
        }
        return z;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        int i;
        Comparable k = this.key;
        int hashCode = k == null ? 0 : k.hashCode();
        Object v = this.value;
        if (v != null) {
            i = v.hashCode();
        } else {
            i = 0;
        }
        return hashCode ^ i;
    }

    @Override
    public final Object setValue(Object obj) {
        SB1 map = this.owner;
        // Runs before the value is replaced, so if this check throws, the entry keeps its old
        // value.
        SB1.checkMutable(map);
        Object v = this.value;
        this.value = obj;
        return v;
    }

    @Override
    public final String toString() {
        return W.concat(String.valueOf(this.key), "=", String.valueOf(this.value));
    }
}
