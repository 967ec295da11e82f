/*
 * Groups values by key and keeps the groups in a circular doubly linked list around a sentinel
 * head. get moves a key's group to the front and pops its newest value. put appends new groups at
 * the back. removeEldest scans from the back, returning the first value it finds and discarding
 * emptied groups. Each of these methods updates the map and the list together, and get creates a
 * group even when it finds no value.
 */
package app.bridge;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupedLinkedMap<K extends Poolable, V> {
    /**
     * Sentinel with a null key; an empty list is this node pointing at itself.
     */
    public final LinkedEntry<K, V> head = new LinkedEntry<>();
    public final Map<K, LinkedEntry<K, V>> entries = new HashMap();

    public static class LinkedEntry<K, V> {
        public final K key;
        public LinkedEntry<K, V> next;
        public LinkedEntry<K, V> prev;
        /**
         * Created on the first addValue and used last in, first out.
         */
        public List<V> values;

        public LinkedEntry() {
            this(null);
        }

        public LinkedEntry(K k) {
            this.prev = this;
            this.next = this;
            this.key = k;
        }

        public void addValue(V v) {
            if (this.values == null) {
                this.values = new ArrayList();
            }
            this.values.add(v);
        }

        @Nullable
        public V removeLastValue() {
            int valueCount = valueCount();
            if (valueCount > 0) {
                return this.values.remove(valueCount - 1);
            }
            return null;
        }

        public int valueCount() {
            List<V> list = this.values;
            if (list != null) {
                return list.size();
            }
            return 0;
        }
    }

    /**
     * Unlinking first works for linked entries and for fresh ones that point at themselves.
     */
    public final void makeHead(LinkedEntry<K, V> linkedEntry) {
        unlink(linkedEntry);
        linkedEntry.prev = this.head;
        linkedEntry.next = this.head.next;
        linkedEntry.next.prev = linkedEntry;
        linkedEntry.prev.next = linkedEntry;
    }

    public final void makeTail(LinkedEntry<K, V> linkedEntry) {
        unlink(linkedEntry);
        linkedEntry.prev = this.head.prev;
        linkedEntry.next = this.head;
        linkedEntry.next.prev = linkedEntry;
        linkedEntry.prev.next = linkedEntry;
    }

    // Points both neighbours of the entry back at it.
    public static <K, V> void relink(LinkedEntry<K, V> linkedEntry) {
        linkedEntry.next.prev = linkedEntry;
        linkedEntry.prev.next = linkedEntry;
    }

    /**
     * The entry keeps its own prev and next, so relink can restore it in place.
     */
    public static <K, V> void unlink(LinkedEntry<K, V> linkedEntry) {
        LinkedEntry<K, V> linkedEntry2 = linkedEntry.prev;
        linkedEntry2.next = linkedEntry.next;
        linkedEntry.next.prev = linkedEntry2;
    }

    @Nullable
    public V get(K k) {
        LinkedEntry<K, V> linkedEntry = this.entries.get(k);
        if (linkedEntry == null) {
            linkedEntry = new LinkedEntry<>(k);
            this.entries.put(k, linkedEntry);
        } else {
            // The map keeps the key already stored with the entry, so the equal key passed in goes
            // to offer().
            k.offer();
        }
        makeHead(linkedEntry);
        return linkedEntry.removeLastValue();
    }

    public void put(K k, V v) {
        LinkedEntry<K, V> linkedEntry = this.entries.get(k);
        if (linkedEntry == null) {
            linkedEntry = new LinkedEntry<>(k);
            makeTail(linkedEntry);
            this.entries.put(k, linkedEntry);
        } else {
            k.offer();
        }
        linkedEntry.addValue(v);
    }

    @Nullable
    public V removeEldest() {
        // Scans backward from the tail. Empty groups met along the way are unlinked, removed from
        // the map and their key offered. A group that yields a value stays linked even if it is
        // now empty.
        for (LinkedEntry<K, V> linkedEntry = this.head.prev; !linkedEntry.equals(this.head); linkedEntry = linkedEntry.prev) {
            V v = linkedEntry.removeLastValue();
            if (v != null) {
                return v;
            }
            unlink(linkedEntry);
            this.entries.remove(linkedEntry.key);
            ((Poolable) linkedEntry.key).offer();
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("GroupedLinkedMap( ");
        boolean z = false;
        for (LinkedEntry<K, V> linkedEntry = this.head.next; !linkedEntry.equals(this.head); linkedEntry = linkedEntry.next) {
            z = true;
            sb.append('{');
            sb.append(linkedEntry.key);
            sb.append(':');
            sb.append(linkedEntry.valueCount());
            sb.append("}, ");
        }
        // Trims the final ", ", e.g. "GroupedLinkedMap( {a:2}, {b:0} )"; an empty map prints
        // "GroupedLinkedMap(  )".
        if (z) {
            sb.delete(sb.length() - 2, sb.length());
        }
        sb.append(" )");
        return sb.toString();
    }
}
