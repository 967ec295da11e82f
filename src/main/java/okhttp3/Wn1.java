/*
 * Presents the pairs of a jo1 map as a Set of Map.Entry objects, so changes through this view act
 * directly on that map. An entry is a member when its key maps to an equal value. add, remove,
 * clear and size all go through the same map, and iteration is handed to Hn1.
 */
package okhttp3;

import com.google.android.gms.internal.wearable.zzei;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class Wn1 extends AbstractSet {
    public final jo1 a;

    public Wn1(jo1 smallSortedMap, zzei accessMarker) {
        this.a = smallSortedMap;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean add(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        // Returns false when the key already maps to an equal value. Otherwise the key, which must
        // be Comparable or the cast throws, is passed with the value to g.
        if (contains(entry)) {
            return false;
        }
        this.a.g((Comparable) entry.getKey(), entry.getValue());
        return true;
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final void clear() {
        this.a.clear();
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean contains(Object obj) {
        Object current;
        Map.Entry entry = (Map.Entry) obj;
        Object key = entry.getKey();
        current = this.a.get(key);
        Object value = entry.getValue();
        // The check uses identity or equals, so two nulls match: if get gives null for the key and
        // the entry's value is null, the entry counts as present.
        return current == value || (current != null && current.equals(value));
    }

    @Override // java.util.AbstractCollection, java.lang.Iterable, java.util.Collection
    public final Iterator iterator() {
        return new Hn1(this.a, null);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean remove(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        // Only an exact key-value match is removed; an entry whose key maps to a different value
        // leaves the map unchanged and returns false.
        if (!contains(entry)) {
            return false;
        }
        this.a.remove(entry.getKey());
        return true;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final int size() {
        return this.a.size();
    }
}
