/*
 * Turns a character Reader into an InputStream of encoded bytes. Characters are read into
 * CharBuffer d, encoded by b into ByteBuffer e, and copied into the caller's array. f marks that
 * the reader is exhausted, h that the encoder has been flushed, and g that e is flipped and holds
 * bytes ready to copy. read moves between copying out of e and refilling it, d refills the char
 * buffer, and both buffers double when they are too small.
 */
package okhttp3;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.base.Preconditions;
import com.google.common.primitives.UnsignedBytes;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;
import java.util.Arrays;

@qy
@GwtIncompatible
public final class On0 extends InputStream {
    /**
     * One-byte scratch array that lets the single-byte read reuse the array read.
     */
    public final byte[] c = new byte[1];
    public final CharsetEncoder b;
    public boolean h;
    public boolean f;
    public final Reader a;
    public CharBuffer d;
    public ByteBuffer e;
    public boolean g;

    public On0(Reader reader, Charset charset, int bufferSize) {
        // Malformed or unmappable characters are replaced instead of thrown, so this constructor's
        // encoder does not report coding errors.
        this(reader, charset.newEncoder().onMalformedInput(CodingErrorAction.REPLACE).onUnmappableCharacter(CodingErrorAction.REPLACE), bufferSize);
    }

    public On0(Reader reader, CharsetEncoder encoder, int bufferSize) {
        this.a = Preconditions.checkNotNull(reader);
        this.b = Preconditions.checkNotNull(encoder);
        // A bufferSize of 0 or less throws IllegalArgumentException.
        Preconditions.checkArgument(bufferSize > 0, "bufferSize must be positive: %s", bufferSize);
        // Resets the encoder so it starts from a known state even if the caller used it before.
        encoder.reset();
        this.d = CharBuffer.allocate(bufferSize);
        ((Buffer) this.d).flip();
        this.e = ByteBuffer.allocate(bufferSize);
    }

    @Override
    public int read() throws IOException {
        // Masks the byte to 0 to 255, so a byte of -1 is returned as 255 and cannot be confused
        // with end of stream.
        return read(this.c) == 1 ? UnsignedBytes.toInt(this.c[0]) : -1;
    }

    // free space after the buffer's limit
    public static int a(Buffer buffer) {
        // For example, capacity 8 and limit 5 leave room for 3 more characters.
        return buffer.capacity() - buffer.limit();
    }

    @Override
    public int read(byte[] bytes, int off, int len) throws IOException {
        // Throws IndexOutOfBoundsException unless off through off + len lies within the array.
        Preconditions.checkPositionIndexes(off, off + len, bytes.length);
        if (len == 0) {
            return 0;
        }
        // true once the reader is exhausted and the encoder is being flushed
        boolean flushing = this.f;
        // Running count of bytes copied into the caller's array during this call.
        int total = 0;
        while (true) {
            if (this.g) {
                // Copies as many pending encoded bytes as still fit in the request.
                total += b(bytes, off + total, len - total);
                // Returns once the request is full or all output has been flushed; -1 is returned
                // only when this call copied nothing after the end.
                if (total == len || this.h) {
                    return total <= 0 ? -1 : total;
                }
                // e is cleared back to write mode before more characters are encoded into it.
                this.g = false;
                this.e.clear();
            }
            while (true) {
                // After the final flush it acts as an underflow; while flushing it calls flush;
                // otherwise it encodes d into e, with f telling the encoder whether more input can
                // follow.
                CoderResult result = this.h ? CoderResult.UNDERFLOW : flushing ? this.b.flush(this.e) : this.b.encode(this.d, this.e, this.f);
                // Overflow means e is full: e(true) either doubles it or switches it to copying.
                if (result.isOverflow()) {
                    e(true);
                    break;
                }
                if (result.isUnderflow()) {
                    // Underflow during flush means all output is complete, so h is set and the
                    // remaining bytes are made ready to copy.
                    if (flushing) {
                        this.h = true;
                        e(false);
                        break;
                    }
                    // Once the reader is exhausted and all characters have been encoded, the next
                    // step is the flush; otherwise d reads more characters.
                    if (this.f) {
                        flushing = true;
                    } else {
                        d();
                    }
                    continue;
                }
                if (result.isError()) {
                    // An encoder given to the second constructor may report errors; throwException
                    // raises them as a CharacterCodingException.
                    result.throwException();
                    return 0;
                }
            }
        }
    }

    @Override
    public void close() throws IOException {
        // Closes the underlying reader.
        this.a.close();
    }

    public final void d() throws IOException {
        // When there is no free space after the limit, unread characters are first moved to the
        // front, and the buffer is doubled only if it is entirely unread.
        if (a(this.d) == 0) {
            if (this.d.position() > 0) {
                // compact moves the unread characters to index 0, and flip puts the buffer back
                // into read mode over them.
                this.d.compact().flip();
            } else {
                // Position 0 with no space left means the buffer is full of unread characters, for
                // example a long run the encoder could not finish, so it is doubled.
                this.d = c(this.d);
            }
        }
        int limit = this.d.limit();
        // Reads straight into the backing array after the current limit, filling at most the free
        // space.
        int count = this.a.read(this.d.array(), limit, a(this.d));
        if (count == -1) {
            // At end of input only f is set; characters still in d are encoded with endOfInput
            // true on the next pass.
            this.f = true;
        } else {
            ((Buffer) this.d).limit(limit + count);
        }
    }

    public final void e(boolean grow) {
        ((Buffer) this.e).flip();
        // Grows only when an overflow left e with nothing to copy, meaning even one encoded unit
        // did not fit. The new buffer is empty and in write mode, so encoding simply retries.
        if (grow && this.e.remaining() == 0) {
            this.e = ByteBuffer.allocate(this.e.capacity() * 2);
        } else {
            // Otherwise e now holds bytes ready to copy, and the outer loop copies them before
            // encoding again.
            this.g = true;
        }
    }

    public final int b(byte[] bytes, int off, int len) {
        // Copies the smaller of the requested length and the bytes left in e.
        int count = Math.min(len, this.e.remaining());
        this.e.get(bytes, off, count);
        return count;
    }

    public static CharBuffer c(CharBuffer buffer) {
        // Doubles the capacity and keeps the content, position and limit; for example, capacity 4
        // becomes 8 with the same unread range.
        CharBuffer expanded = CharBuffer.wrap(Arrays.copyOf(buffer.array(), buffer.capacity() * 2));
        ((Buffer) expanded).position(buffer.position());
        expanded.limit(buffer.limit());
        return expanded;
    }
}
