/*
 * Iterates map entries of a jo1 in two phases: first by index through the list sized by jo1.h,
 * then through the entry set of the map from jo1.j. Field a holds the index of the last entry
 * returned, b records whether remove() is allowed, and c is the lazily created second-phase
 * iterator. remove() deletes from whichever phase produced the last entry.
 */
package app.bridge;

import com.google.android.gms.internal.wearable.zzeg;

import java.util.Iterator;
import java.util.Map;

public final class Hn1 implements Iterator {

    public int a;

    public boolean b;

    public Iterator c;

    public final jo1 d;

    public Hn1(jo1 map, zzeg unusedMarker) {
        this.d = map;
        // Starts at -1 so the first next() reads index 0.
        this.a = -1;
    }

    public final Iterator a() {
        if (this.c == null) {
            this.c = jo1.j(this.d).entrySet().iterator();
        }
        return this.c;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        int index = this.a;
        // d.c is checked for emptiness before a() is called, so the lazy iterator is not created
        // while that collection is empty.
        return index + 1 < jo1.h(this.d).size() || (!this.d.c.isEmpty() && a().hasNext());
    }

    @Override // java.util.Iterator
    public final Object next() {
        this.b = true;
        int index = this.a + 1;
        this.a = index;
        // Once the index passes the list size, entries come from the lazy iterator; the index
        // keeps growing, so later calls stay in that phase.
        return index < jo1.h(this.d).size() ? (Map.Entry) this.d.b.get(this.a) : (Map.Entry) a().next();
    }

    @Override // java.util.Iterator
    public final void remove() {
        if (!this.b) {
            throw new IllegalStateException("remove() was called before next()");
        }
        this.b = false;
        jo1.k(this.d);
        if (this.a < this.d.b.size()) {
            jo1 map = this.d;
            int index = this.a;
            // Stepping a back by one makes the following next() read the same index again.
            this.a = index - 1;
            map.n(index);
            return;
        }
        a().remove();
    }
}
