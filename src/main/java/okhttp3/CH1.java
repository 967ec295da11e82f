/*
 * Keeps the smallest keys in a sorted array a of yH1 entries, with b of its slots in use, and
 * every larger key in map c, whose descending view is f. Lookups binary-search the array through o
 * and then fall back to c. An insert shifts the array and, when it is full, pushes its last entry
 * into c; a removal from the array pulls the smallest overflow entry back in. Calling a freezes
 * the map by setting d, after which every mutator here fails in p.
 */
package okhttp3;

import j$.util.DesugarCollections;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

// Sorted map holding up to 16 entries in an array and the rest in an overflow TreeMap.
public class CH1 extends AbstractMap {
    /**
     * Allocated on the first insert with room for 16 entries; slots at index b and above may hold
     * stale entries.
     */
    public Object[] a;
    /**
     * Number of used slots in a; size adds the overflow count.
     */
    public int b;
    public boolean d;
    /**
     * Cached entry-set view, created on the first call to entrySet.
     */
    public volatile BH1 e;
    /**
     * Overflow entries, each with a key greater than every array key; stays the shared empty map
     * until q installs a TreeMap.
     */
    public Map c = Collections.emptyMap();
    public Map f = Collections.emptyMap();

    public CH1() {
    }

    /**
     * Wraps both maps as unmodifiable and turns empty ones into the shared empty map; calls after
     * the first do nothing.
     */
    public void a() {
        if (!this.d) {
            this.c = this.c.isEmpty() ? Collections.emptyMap() : DesugarCollections.unmodifiableMap(this.c);
            this.f = this.f.isEmpty() ? Collections.emptyMap() : DesugarCollections.unmodifiableMap(this.f);
            this.d = true;
        }
    }

    public final boolean b() {
        return this.d;
    }

    public final int c() {
        return this.b;
    }

    @Override
    public final void clear() {
        p();
        if (this.b != 0) {
            this.a = null;
            this.b = 0;
        }
        if (!this.c.isEmpty()) {
            this.c.clear();
        }
    }

    @Override
    public final boolean containsKey(Object obj) {
        // The cast means a key that is not Comparable throws ClassCastException instead of
        // returning false.
        Comparable comparable = (Comparable) obj;
        return o(comparable) >= 0 || this.c.containsKey(comparable);
    }

    public final Map.Entry d(int i) {
        // Checks the index against b, not the array length, so stale slots past b are never
        // returned.
        if (i < this.b) {
            return (yH1) this.a[i];
        }
        throw new ArrayIndexOutOfBoundsException(i);
    }

    @Override
    public final Set entrySet() {
        if (this.e == null) {
            this.e = new BH1(this, null);
        }
        return this.e;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CH1)) {
            // Maps of other types are compared entry by entry through AbstractMap.
            return super.equals(obj);
        }
        CH1 other = (CH1) obj;
        int size = size();
        if (size != other.size()) {
            return false;
        }
        int arraySize = this.b;
        if (arraySize != other.b) {
            // Two maps can hold the same entries but split them differently between array and
            // overflow, so this compares full entry sets.
            return entrySet().equals(other.entrySet());
        }
        // With the same split, both arrays are sorted by key, so matching positions must hold
        // equal entries.
        for (int i = 0; i < arraySize; i++) {
            if (!d(i).equals(other.d(i))) {
                return false;
            }
        }
        if (arraySize != size) {
            return this.c.equals(other.c);
        }
        return true;
    }

    public final Iterable g() {
        // Overflow entries only, or an empty set when there are none.
        return this.c.isEmpty() ? Collections.emptySet() : this.c.entrySet();
    }

    @Override
    public final Object get(Object obj) {
        Comparable comparable = (Comparable) obj;
        int index = o(comparable);
        if (index >= 0) {
            return ((yH1) this.a[index]).b;
        }
        return this.c.get(comparable);
    }

    public final Object h(Comparable comparable, Object obj) {
        p();
        int index = o(comparable);
        if (index >= 0) {
            // An existing key has its value replaced in place through the entry's setValue.
            return ((yH1) this.a[index]).setValue(obj);
        }
        p();
        if (this.a == null) {
            this.a = new Object[16];
        }
        // o encodes a missing key as -(insertion point + 1), so -4 means insert at index 3.
        int insertAt = -(index + 1);
        // Only a full array with a key past its last entry reaches index 16; such a key goes
        // straight to overflow, returning the overflow's previous value for it.
        if (insertAt >= 16) {
            return q().put(comparable, obj);
        }
        // When the array is full, the largest array entry moves to overflow to free a slot; its
        // key is below every overflow key, so the ordering holds.
        if (this.b == 16) {
            yH1 last = (yH1) this.a[15];
            this.b = 15;
            q().put(last.a, last.b);
        }
        Object[] entries = this.a;
        int length = entries.length;
        // Shifts slots insertAt through 14 right by one and overwrites slot 15, which is unused
        // because b is at most 15 here. Example: with b = 3 and insertAt = 1, slots 1..14 move to
        // 2..15.
        System.arraycopy(entries, insertAt, entries, insertAt + 1, 15 - insertAt);
        this.a[insertAt] = new yH1(this, comparable, obj);
        this.b++;
        // A new key returns null, as Map.put does when no value was present.
        return null;
    }

    @Override
    public final int hashCode() {
        // Sums the array entries' hashes, then adds the overflow map's hash only when it has
        // entries.
        int arraySize = this.b;
        int hash = 0;
        for (int i = 0; i < arraySize; i++) {
            hash += this.a[i].hashCode();
        }
        return this.c.size() > 0 ? hash + this.c.hashCode() : hash;
    }

    public final Object i(int i) {
        return n(i);
    }

    public final void j() {
        p();
    }

    public final Object[] k() {
        return this.a;
    }

    public final int l() {
        return this.b;
    }

    public final Map m() {
        return this.c;
    }

    /**
     * Closes the gap left by slot i, then refills the last slot with the smallest overflow entry,
     * so the array stays full while overflow exists. Example: 16 array entries plus 2 in overflow;
     * removing index 4 leaves 15, then the first TreeMap entry moves to index 15, leaving 1 in
     * overflow.
     */
    public final Object n(int i) {
        p();
        Object[] entries = this.a;
        Object removed = ((yH1) entries[i]).b;
        System.arraycopy(entries, i + 1, entries, i, this.b - i - 1);
        this.b--;
        if (!this.c.isEmpty()) {
            // q returns the TreeMap, whose iterator starts at the smallest key.
            Iterator it = q().entrySet().iterator();
            Map.Entry entry = (Map.Entry) it.next();
            this.a[this.b] = new yH1(this, (Comparable) entry.getKey(), entry.getValue());
            this.b++;
            it.remove();
        }
        return removed;
    }

    /**
     * Returns the key's index, or -(insertion point + 1) when it is absent. It tests the last
     * entry first, so a key greater than every array key returns -(b + 1) without searching; with
     * b = 0 the result is -1.
     */
    public final int o(Comparable comparable) {
        int size = this.b;
        int high = size - 1;
        int low = 0;
        if (high >= 0) {
            int compareTo = comparable.compareTo(((yH1) this.a[high]).a);
            if (compareTo > 0) {
                return -(size + 1);
            }
            if (compareTo == 0) {
                return high;
            }
        }
        while (low <= high) {
            int mid = (low + high) / 2;
            int compareTo2 = comparable.compareTo(((yH1) this.a[mid]).a);
            if (compareTo2 < 0) {
                high = mid - 1;
            } else if (compareTo2 <= 0) {
                return mid;
            } else {
                low = mid + 1;
            }
        }
        return -(low + 1);
    }

    public final void p() {
        if (this.d) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public final Object put(Object obj, Object obj2) {
        return h((Comparable) obj, obj2);
    }

    /**
     * Installs a TreeMap, with f as its descending view, the first time overflow is needed; an
     * existing TreeMap is kept even when it is empty.
     */
    public final SortedMap q() {
        p();
        if (this.c.isEmpty() && !(this.c instanceof TreeMap)) {
            TreeMap treeMap = new TreeMap();
            this.c = treeMap;
            this.f = treeMap.descendingMap();
        }
        return (SortedMap) this.c;
    }

    @Override
    public final Object remove(Object obj) {
        p();
        Comparable comparable = (Comparable) obj;
        int index = o(comparable);
        if (index >= 0) {
            // Removing from the array also pulls an overflow entry back in through n.
            return n(index);
        }
        if (this.c.isEmpty()) {
            return null;
        }
        return this.c.remove(comparable);
    }

    @Override
    public final int size() {
        // Total count is array entries plus overflow entries.
        return this.c.size() + this.b;
    }

    public CH1(byte[] marker) {
    }
}
