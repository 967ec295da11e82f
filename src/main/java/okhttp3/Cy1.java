/*
 * Read-only iterator over the collection that zzhe.a returns for the owner, taken once at
 * construction; remove always throws UnsupportedOperationException.
 */
package okhttp3;

import com.google.android.gms.internal.auth.zzhe;

import java.util.Iterator;

public final class Cy1 implements Iterator {
    public final zzhe b;
    public final Iterator a;

    public Cy1(zzhe owner) {
        this.b = owner;
        this.a = zzhe.a(owner).iterator();
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.a.hasNext();
    }

    @Override // java.util.Iterator
    public final Object next() {
        // The cast throws ClassCastException if an element is not a String.
        return (String) this.a.next();
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
