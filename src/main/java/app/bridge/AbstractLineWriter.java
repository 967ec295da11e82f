/*
 * Splits incoming character chunks into lines and passes each line to writeLine together with its
 * exact terminator. Partial text waits in lineBuffer, and a trailing \r waits in pendingCr, across
 * write calls, so a \r\n split between two chunks still becomes one terminator. Call flush to emit
 * the last unterminated line.
 */
package app.bridge;

import com.google.common.annotations.GwtIncompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.io.IOException;

@ElementTypesAreNonnullByDefault
@GwtIncompatible
public abstract class AbstractLineWriter {
    /**
     * True after a \r whose next character has not been seen yet.
     */
    public boolean pendingCr;
    public StringBuilder lineBuffer = new StringBuilder();

    @CanIgnoreReturnValue
    public final boolean emitLine(boolean z) throws IOException {
        String str;
        if (this.pendingCr) {
            str = z ? "\r\n" : "\r";
        } else {
            str = z ? "\n" : "";
        }
        writeLine(this.lineBuffer.toString(), str);
        this.lineBuffer = new StringBuilder();
        this.pendingCr = false;
        return z;
    }

    public void write(char[] chars, int offset, int length) throws IOException {
        int pos = offset;
        // A \r ended the previous chunk. If this chunk opens with \n, the pair forms one \r\n and
        // that \n is skipped.
        if (this.pendingCr && length > 0) {
            boolean z = chars[offset] == '\n';
            emitLine(z);
            if (z) {
                pos = offset + 1;
            }
        }
        int end = offset + length;
        int start = pos;
        for (; pos < end; pos++) {
            char c = chars[pos];
            if (c != '\n') {
                if (c != '\r') {
                    continue;
                }
                this.lineBuffer.append(chars, start, pos - start);
                this.pendingCr = true;
                int next = pos + 1;
                // A \r at the chunk's end stays pending. Otherwise it emits the line now; for
                // example, "a\rb" emits "a" with "\r" and scans "b" as usual.
                if (next < end) {
                    boolean z2 = chars[next] == '\n';
                    emitLine(z2);
                    if (z2) {
                        pos = next;
                    }
                }
            } else {
                this.lineBuffer.append(chars, start, pos - start);
                emitLine(true);
            }
            start = pos + 1;
        }
        this.lineBuffer.append(chars, start, end - start);
    }

    /**
     * The terminator is empty only for a tail line emitted by flush without a pending \r.
     */
    public abstract void writeLine(String str, String str2) throws IOException;

    public void flush() throws IOException {
        if (this.pendingCr || this.lineBuffer.length() > 0) {
            emitLine(false);
        }
    }
}
