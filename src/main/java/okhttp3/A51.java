/*
 * Iterator over the character positions of the string in b.a, yielding each index as a new zzas
 * holding its decimal text. For "ab" it yields "0" and then "1"; after that hasNext is false and
 * next throws NoSuchElementException. An empty string yields nothing.
 */
package okhttp3;

import com.google.android.gms.internal.measurement.zzas;

import j$.util.Objects;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class A51 implements Iterator {
    public final zzas b;
    public int a;

    public A51(zzas value) {
        Objects.requireNonNull(value);
        b = value;
        a = 0;
    }

    @Override
    public final boolean hasNext() {
        String str = b.a;
        return this.a < str.length();
    }

    @Override
    public final Object next() {
        String str = b.a;
        int index = this.a;
        if (index >= str.length()) {
            throw new NoSuchElementException();
        }
        // The cursor advances before the result is built, so each index is returned once.
        this.a = index + 1;
        String indexText = String.valueOf(index);
        return new zzas(indexText);
    }
}
