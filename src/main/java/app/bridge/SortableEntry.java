/*
 * A mutable map entry tied to a ComparableMap owner and ordered by its Comparable key. equals
 * accepts any Map.Entry with an equal key and value, and hashCode XORs the key and value hashes.
 * setValue consults the owner before changing anything.
 */
package app.bridge;

import java.util.Map;

public final class SortableEntry implements Map.Entry, Comparable {
    public final Comparable comparableKey;
    public final ComparableMap owner;
    public Object value;

    public SortableEntry(ComparableMap comparableMap, Comparable comparable, Object obj) {
        this.owner = comparableMap;
        this.comparableKey = comparable;
        this.value = obj;
    }

    public final Comparable getComparableKey() {
        return this.comparableKey;
    }

    @Override
    public final int compareTo(Object obj) {
        // Both keys must be non-null and comparable with each other; an argument that is not a
        // SortableEntry throws ClassCastException.
        return getComparableKey().compareTo(((SortableEntry) obj).getComparableKey());
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        return objectsEqual(this.comparableKey, entry.getKey()) && objectsEqual(this.value, entry.getValue());
    }

    @Override
    public final Object getKey() {
        return this.comparableKey;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        Comparable comparable = this.comparableKey;
        int iHashCode = comparable == null ? 0 : comparable.hashCode();
        Object obj = this.value;
        return iHashCode ^ (obj != null ? obj.hashCode() : 0);
    }

    @Override
    public final Object setValue(Object obj) {
        // The owner's check runs before the swap, so if it throws, the old value stays in place.
        ComparableMap.checkMutable(this.owner);
        Object obj2 = this.value;
        this.value = obj;
        return obj2;
    }

    @Override
    public final String toString() {
        String strValueOf = String.valueOf(this.comparableKey);
        String strValueOf2 = String.valueOf(this.value);
        // Sized exactly for key, "=" and value; key 7 with value null gives "7=null".
        StringBuilder sb = new StringBuilder(strValueOf.length() + 1 + strValueOf2.length());
        sb.append(strValueOf);
        sb.append("=");
        sb.append(strValueOf2);
        return sb.toString();
    }

    public static final boolean objectsEqual(Object obj, Object obj2) {
        if (obj == null) {
            return obj2 == null;
        }
        return obj.equals(obj2);
    }
}
