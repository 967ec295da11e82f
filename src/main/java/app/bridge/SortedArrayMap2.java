package app.bridge;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Map backed by an index array and a value array, whose entries are exposed through a fixed
 * entry-set view created at construction. The hash code and string form are computed by
 * AbstractMap from that view on first use and cached. The static comparator orders entries by key,
 * and the static accessors return the arrays of a given map.
 */
public final class SortedArrayMap2 extends AbstractMap {
    /**
     * Shared by all instances and returned by getComparator.
     */
    public final static Comparator comparator = new EntryKeyComparator(0);
    public final Set entrySetView;
    public final int[] indexes;
    public final Object[] values;
    /**
     * null means not yet computed; a boxed Integer lets 0 be a real cached hash.
     */
    public Integer cachedHashCode;
    public String cachedString;

    public SortedArrayMap2(List entries) {
        entrySetView = new ArrayEntrySet(this, -1);
        cachedHashCode = null;
        cachedString = null;
        Iterator iterator = entries.iterator();
        if (iterator.hasNext()) {
            String key = ((KeyedEntry) iterator.next()).key;
            throw null;
        }
        int numEntries = entries.size();
        Object[] entryTable = new Object[numEntries];
        Iterator iterator2 = entries.iterator();
        if (iterator2.hasNext()) {
            String key = ((KeyedEntry) iterator2.next()).key;
            throw null;
        }
        int[] indexes = {0};
        this.values = numEntries > 16 && numEntries * 9 > 0 ? Arrays.copyOf(entryTable, 0) : entryTable;
        this.indexes = indexes;
    }

    public static int[] getIndexes(SortedArrayMap2 sortedArrayMap) {
        return sortedArrayMap.indexes;
    }

    public static Object[] getValues(SortedArrayMap2 sortedArrayMap) {
        return sortedArrayMap.values;
    }

    public static Comparator getComparator() {
        return comparator;
    }

    @Override
    public final Set entrySet() {
        return entrySetView;
    }

    @Override
    public final int hashCode() {
        // Computed once from AbstractMap's walk over entrySet and reused afterwards, so later
        // changes behind the entry view would not be reflected.
        if (cachedHashCode == null) {
            cachedHashCode = super.hashCode();
        }
        return cachedHashCode;
    }

    @Override
    public final String toString() {
        if (cachedString == null) {
            cachedString = super.toString();
        }
        return cachedString;
    }
}
