/*
 * Abstract two-way cursor over positions 0 to a, with element lookup supplied by subclasses
 * through a(int). b is the cursor position: next returns a(b) and then advances, while previous
 * steps back and then returns a(b).
 */
package okhttp3;

import com.google.android.gms.internal.cast.zzgo;
import com.google.android.gms.internal.cast.zzhx;

import java.util.NoSuchElementException;

public abstract class Cw1 extends zzhx {
    public final int a;
    public int b;

    public Cw1(int size, int index) {
        // Validation through zzgo.zzb runs before any field is set; a start equal to size makes
        // hasNext false at once.
        zzgo.zzb(index, size, "index");
        this.a = size;
        this.b = index;
    }

    @Override
    public final boolean hasNext() {
        return this.b < this.a;
    }

    @Override
    public final boolean hasPrevious() {
        return this.b > 0;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            int i = this.b;
            // With a = 3 and b = 2, next returns a(2) and leaves b = 3; hasNext is then false, and
            // previous returns a(2) again.
            this.b = i + 1;
            return a(i);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int nextIndex() {
        return this.b;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            int i = this.b - 1;
            this.b = i;
            return a(i);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int previousIndex() {
        // Gives -1 at the start, following the ListIterator convention.
        return this.b - 1;
    }

    public abstract Object a(int index);
}
