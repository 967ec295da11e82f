/*
 * Growable list of primitive ints backed by an array plus a live count; values are boxed only at
 * the List interface. Slots at or beyond count are spare capacity. Mutating methods call
 * ensureMutable from the base class before changing anything. Insertion at an index, removals and
 * addAll increment modCount. Indexed reads and writes are bounded by count, not by the array
 * length. zzd produces a mutable copy with a chosen larger capacity.
 */
package app.bridge;

import com.google.android.gms.internal.auth.zzez;
import com.google.android.gms.internal.auth.zzfa;

import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class IntArrayList extends MutableListBase implements RandomAccess, zzez, ProtoListInterface {
    /**
     * Shared empty instance with a zero-length array, created with the mutable flag set to false.
     */
    public static final IntArrayList EMPTY = new IntArrayList(new int[0], 0, false);
    /**
     * Backing storage; only indexes below count hold elements.
     */
    public int[] elements;
    /**
     * Number of live elements, at most elements.length.
     */
    public int count;

    /**
     * Starts empty with room for ten elements.
     */
    public IntArrayList() {
        this(new int[10], 0, true);
    }

    /**
     * Adopts the given array without copying it; count must not exceed its length.
     */
    public IntArrayList(int[] elements, int count, boolean mutable) {
        super(mutable);
        this.elements = elements;
        this.count = count;
    }

    @Override
    public final void add(final int intValue, final Object obj) {
        // Unboxing comes before the mutability and bounds checks, so a null value throws
        // NullPointerException first.
        final int intValue2 = (Integer) obj;
        this.ensureMutable();
        // An index equal to count is allowed and appends at the end.
        if (intValue < 0 || intValue > this.count) {
            throw new IndexOutOfBoundsException(this.makeOutOfBoundsMessage(intValue));
        }
        final int[] elements = this.elements;
        // With spare capacity, the tail from the index onward shifts one slot right in place.
        if (this.count < elements.length) {
            System.arraycopy(elements, intValue, elements, intValue + 1, this.count - intValue);
        } else {
            // When the array is full, the elements before and after the index are copied into a
            // larger array, leaving a gap at the index. The new size comes from
            // ArrayGrowth.newCapacity applied to the current count.
            final int[] elements2 = new int[ArrayGrowth.newCapacity(count, 3, 2, 1)];

            System.arraycopy(elements, 0, elements2, 0, intValue);
            System.arraycopy(this.elements, intValue, elements2, intValue + 1, this.count - intValue);
            this.elements = elements2;
        }
        this.elements[intValue] = intValue2;
        ++this.count;
        ++this.modCount;
    }

    @Override
    public final boolean add(final Object o) {
        this.addInt((int) o);
        return true;
    }

    /**
     * Appends without boxing. When the array is full, it grows to the size given by
     * ArrayGrowth.newCapacity and all live elements are copied across.
     */
    public final void addInt(final int n) {
        this.ensureMutable();
        if (this.count == this.elements.length) {
            final int[] elements = this.elements;
            final int[] elements2 = new int[ArrayGrowth.newCapacity(count, 3, 2, 1)];
            System.arraycopy(elements, 0, elements2, 0, count);
            this.elements = elements2;
        }
        this.elements[this.count++] = n;
    }

    @Override
    public final boolean addAll(final Collection collection) {
        this.ensureMutable();
        final byte[] zzd = zzfa.zzd;
        if (collection == null) {
            throw new NullPointerException();
        }
        // Collections of any other type are added by the base class.
        if (!(collection instanceof IntArrayList)) {
            return super.addAll(collection);
        }
        final IntArrayList list = (IntArrayList) collection;
        final int count = list.count;
        if (count == 0) {
            return false;
        }
        final int count2 = this.count;
        // Rejects a combined size that would overflow int. For example, count 2147483000 plus 700
        // leaves 647 of headroom, which is less than 700, so this throws.
        if (2147483647 - count2 < count) {
            throw new OutOfMemoryError();
        }
        final int count3 = count2 + count;
        final int[] array = this.elements;
        // Grows to exactly the combined size, so the next single add has to grow the array again.
        if (count3 > array.length) {
            this.elements = Arrays.copyOf(array, count3);
        }
        System.arraycopy(list.elements, 0, this.elements, this.count, list.count);
        this.count = count3;
        ++this.modCount;
        return true;
    }

    @Override
    public final boolean contains(final Object o) {
        return this.indexOf(o) != -1;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        // Objects that are not an IntArrayList are compared by the base class's equals.
        if (!(obj instanceof IntArrayList)) {
            return super.equals(obj);
        }
        final IntArrayList list = (IntArrayList) obj;
        if (this.count != list.count) {
            return false;
        }
        final int[] elements = list.elements;
        for (int i = 0; i < this.count; ++i) {
            if (this.elements[i] != elements[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object get(final int n) {
        this.checkIndex(n);
        return this.elements[n];
    }

    @Override
    public final int hashCode() {
        // Matches List.hashCode over boxed Integers, since an Integer's hash is its value. For
        // example, [1, 2] gives (1*31+1)*31+2 = 994.
        int n = 1;
        for (int i = 0; i < this.count; ++i) {
            n = n * 31 + this.elements[i];
        }
        return n;
    }

    @Override
    public final int indexOf(final Object o) {
        // Null and non-Integer arguments are never found, so contains returns false for them.
        if (!(o instanceof Integer)) {
            return -1;
        }
        final int intValue = (int) o;
        final int count = this.count;
        for (int i = 0; i < count; ++i) {
            if (this.elements[i] == intValue) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final Object remove(final int index) {
        this.ensureMutable();
        this.checkIndex(index);
        final int[] elements = this.elements;
        final int j = elements[index];
        // Shifts the tail left over the removed slot; removing the last element needs no copy. The
        // vacated slot keeps a stale value beyond count.
        if (index < this.count - 1) {
            System.arraycopy(elements, index + 1, elements, index, this.count - index - 1);
        }
        --this.count;
        ++this.modCount;
        return j;
    }

    @Override
    public final void removeRange(final int fromIndex, final int toIndex) {
        this.ensureMutable();
        if (toIndex >= fromIndex) {
            final int[] elements = this.elements;
            // Moves the elements from toIndex onward down to fromIndex. For example, count 5 and
            // range [1, 3) keep elements 0, 3 and 4 and leave count at 3. Equal indexes remove
            // nothing.
            System.arraycopy(elements, toIndex, elements, fromIndex, this.count - toIndex);
            this.count -= toIndex - fromIndex;
            ++this.modCount;
            return;
        }
        throw new IndexOutOfBoundsException("toIndex < fromIndex");
    }

    @Override
    public final Object set(final int intValue, Object obj) {
        // Replaces the value in place and returns the old one. The size does not change, so
        // modCount stays as it is.
        final int intValue2 = (Integer) obj;
        this.ensureMutable();
        this.checkIndex(intValue);
        final int[] elements = this.elements;
        final int n = elements[intValue];
        elements[intValue] = intValue2;
        return n;
    }

    @Override
    public final int size() {
        return this.count;
    }

    @Override
    public final zzez zzd(final int n) {
        // The requested capacity must be at least count. For example, count 3 with n 10 gives a
        // mutable copy whose slots 3 through 9 are zero.
        if (n < this.count) {
            throw new IllegalArgumentException();
        }
        return new IntArrayList(Arrays.copyOf(this.elements, n), this.count, true);
    }

    private final String makeOutOfBoundsMessage(final int i) {
        // The message combines the bad index and the current count.
        return MessageFormatter.concat("Index:", i, ", Size:", this.count);
    }

    private final void checkIndex(final int n) {
        // Valid indexes for get, set and remove run from 0 to count-1, one fewer than add allows.
        if (n < 0 || n >= this.count) {
            throw new IndexOutOfBoundsException(this.makeOutOfBoundsMessage(n));
        }
    }
}
