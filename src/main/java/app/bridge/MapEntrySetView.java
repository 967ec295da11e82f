/*
 * A set view of a SmallSortedMap3's entries that reads and writes straight through to that map.
 * contains compares the map's value for the entry's key with the entry's value, and add and remove
 * act only when that test allows. Size, clear and iteration come from the map. The zzzc
 * constructor argument is not kept.
 */
package app.bridge;

import com.google.android.gms.internal.cast.zzzc;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class MapEntrySetView extends AbstractSet {
    public final SmallSortedMap3 map;

    public MapEntrySetView(SmallSortedMap3 smallSortedMap3, zzzc token) {
        this.map = smallSortedMap3;
    }

    @Override
    public final boolean add(Object obj) {
        // If the key is present with a different value, contains is false, so put replaces the old
        // value and add returns true. A key that is not Comparable fails the cast.
        Map.Entry entry = (Map.Entry) obj;
        if (contains(entry)) {
            return false;
        }
        this.map.put((Comparable) entry.getKey(), entry.getValue());
        return true;
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        Object obj2 = this.map.get(entry.getKey());
        Object value = entry.getValue();
        // Values match when they are the same reference, including both null, or when they are
        // equal by equals. A key absent from the map matches an entry whose value is null, because
        // get returns null.
        return obj2 == value || (obj2 != null && obj2.equals(value));
    }

    @Override
    public final Iterator iterator() {
        return new MapEntryIterator(this.map, null);
    }

    @Override
    public final boolean remove(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        // Only an entry with a matching value is removed; an entry with the same key but another
        // value leaves the map unchanged.
        if (!contains(entry)) {
            return false;
        }
        this.map.remove(entry.getKey());
        return true;
    }

    @Override
    public final int size() {
        return this.map.size();
    }
}
