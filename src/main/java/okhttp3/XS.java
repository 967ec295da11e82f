/*
 * Keeps a running total of the bytes written in field a and discards the data itself. The count
 * therefore gives the size a payload would take without storing it.
 */
package okhttp3;

import androidx.annotation.NonNull;

import java.io.OutputStream;

/** Output stream that only counts the bytes written to it. */
public final class XS extends OutputStream {
    /**
     * This is a long, so the total can pass the int limit of about 2 GB without wrapping.
     */
    public long a;

    public XS() {
        this.a = 0L;
    }

    public long a() {
        return this.a;
    }

    @Override
    public final void write(int value) {
        this.a++;
    }

    @Override
    public final void write(byte[] bytes) {
        // Counts the whole array without bounds checks; a null array throws NullPointerException
        // when its length is read.
        this.a += bytes.length;
    }

    @Override
    public final void write(@NonNull byte[] bytes, int offset, int length) {
        // For example, a 10-byte array with offset 8 and length 3 fails because 11 exceeds 10. The
        // last test catches an offset plus length that overflows int.
        if (offset < 0 || offset > bytes.length || length < 0 || offset + length > bytes.length || offset + length < 0) {
            throw new IndexOutOfBoundsException();
        }
        this.a += length;
    }
}
