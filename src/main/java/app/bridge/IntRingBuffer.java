/*
 * FIFO queue of ints in a circular array whose length stays a power of two, so index wrap-around
 * is a bitwise AND with mask. addLast writes just after tail and pollFirst reads at head; when the
 * array is full, grow doubles it and lays the elements out again from index 0.
 */
package app.bridge;

import java.util.NoSuchElementException;

@Deprecated
public final class IntRingBuffer {
    /**
     * Must be a power of two, because length - 1 is used as the wrap mask.
     */
    public static final int DEFAULT_CAPACITY = 16;
    public int[] buffer;
    public int head;
    public int mask;
    public int tail;
    public int count;

    public IntRingBuffer() {
        this.head = 0;
        // tail starts at -1 so the first addLast lands at (-1 + 1) & mask = 0; clear resets the
        // indexes but leaves old values in the array.
        this.tail = -1;
        this.count = 0;
        this.buffer = new int[DEFAULT_CAPACITY];
        this.mask = this.buffer.length - 1;
    }

    public void clear() {
        this.head = 0;
        this.tail = -1;
        this.count = 0;
    }

    public int size() {
        return this.count;
    }

    public boolean isEmpty() {
        return this.count == 0;
    }

    public int capacity() {
        return this.buffer.length;
    }

    public void addLast(int value) {
        if (this.count == this.buffer.length) {
            this.grow();
        }

        // Wraps past the end: with capacity 16 and tail 15, (15 + 1) & 15 = 0.
        this.tail = this.tail + 1 & this.mask;
        this.buffer[this.tail] = value;
        ++this.count;
    }

    public int pollFirst() {
        if (this.count == 0) {
            throw new NoSuchElementException();
        } else {
            int value = this.buffer[this.head];
            this.head = this.head + 1 & this.mask;
            --this.count;
            return value;
        }
    }

    // Doubles the capacity and unwraps the elements so that the head starts at index 0.
    public final void grow() {
        int[] oldBuffer = this.buffer;
        int newCapacity = oldBuffer.length << 1;
        // Doubling a length of 2^30 overflows to a negative int, which is refused instead of
        // allocating.
        if (newCapacity < 0) {
            throw new IllegalStateException();
        } else {
            int[] newBuffer = new int[newCapacity];
            int oldLength = oldBuffer.length;
            int headStart = this.head;
            // grow runs only when the array is full, so the run from head to the end plus the run
            // from 0 to head - 1 hold every element; with capacity 16 and head 10 it copies 6
            // values, then 10.
            int rightLength = oldLength - headStart;
            System.arraycopy(oldBuffer, headStart, newBuffer, 0, rightLength);
            System.arraycopy(this.buffer, 0, newBuffer, rightLength, this.head);
            this.head = 0;
            this.tail = this.count - 1;
            this.buffer = newBuffer;
            this.mask = this.buffer.length - 1;
        }
    }
}
