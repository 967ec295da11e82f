/*
 * A mutable key-value entry owned by a SmallSortedMap3 and ordered by its Comparable key. Equality
 * and hashing follow the java.util.Map.Entry rules, so it equals any other Map.Entry with an equal
 * key and value, and setValue checks with the owner before changing anything.
 */
package app.bridge;

import java.util.Map;

public final class ComparableMapEntry2 implements Map.Entry, Comparable {
    public final Comparable key;
    public Object value;
    public final SmallSortedMap3 owner;

    public ComparableMapEntry2(SmallSortedMap3 owner, Comparable key, Object value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    public final Comparable getComparableKey() {
        return this.key;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof Map.Entry)) {
            return false;
        } else {
            Map.Entry entry = (Map.Entry) obj;
            // Keys and values go through equalsNullSafe, so two null keys or two null values count
            // as equal.
            return equalsNullSafe(this.key, entry.getKey()) && equalsNullSafe(this.value, entry.getValue());
        }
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
        Comparable key = this.key;
        // Key hash XOR value hash, with 0 standing for null, as Map.Entry specifies; hashes 5 and
        // 3 give 6.
        int hash = key == null ? 0 : key.hashCode();
        Object value = this.value;
        return hash ^ (value == null ? 0 : value.hashCode());
    }

    @Override
    public final Object setValue(Object value) {
        // The owner check comes first, so if SmallSortedMap3.checkMutable throws, the old value
        // stays in place.
        SmallSortedMap3.checkMutable(this.owner);
        Object old = this.value;
        this.value = value;
        return old;
    }

    @Override
    public final String toString() {
        String key = String.valueOf(this.key);
        String value = String.valueOf(this.value);
        return StringConcatenator2.concat(key, "=", value);
    }

    @Override
    public final int compareTo(Object obj) {
        // Only keys are compared, and the argument must be another ComparableMapEntry2; a null key
        // in this entry throws NullPointerException.
        return this.key.compareTo(((ComparableMapEntry2) obj).key);
    }

    /**
     * Returns true when both are null or first.equals(second) holds; a null first with a non-null
     * second gives false.
     */
    public static final boolean equalsNullSafe(Object first, Object second) {
        if (first == null) {
            if (second == null) {
                return true;
            }
        } else if (first.equals(second)) {
            return true;
        }
        return false;
    }
}
