/*
 * Iterator over one value: hasNext stays true until next returns that value, and any later next
 * call throws NoSuchElementException.
 */
package app.bridge;

import com.google.android.gms.internal.consent_sdk.zzdk;

import java.util.NoSuchElementException;

public final class SingleItemIterator extends zzdk {
    public final Object value;
    public boolean consumed;

    /**
     * A null value is still returned once, since only the consumed flag controls iteration.
     */
    public SingleItemIterator(Object value) {
        this.value = value;
    }

    @Override
    public final boolean hasNext() {
        return !this.consumed;
    }

    @Override
    public final Object next() {
        if (!this.consumed) {
            this.consumed = true;
            return this.value;
        }
        throw new NoSuchElementException();
    }
}
