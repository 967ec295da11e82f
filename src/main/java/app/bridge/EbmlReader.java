/*
 * Checks whether input starts with an EBML header. sniff scans the first bytes for the four-byte
 * EBML signature, reads the header size, then walks the child elements by reading an ID and a size
 * varint for each and skipping its body. readVarInt decodes one variable-length integer and
 * advances the shared position counter, which sniff compares against the header end. The 8-byte
 * buffer is scratch space used by both methods.
 */
package app.bridge;

import com.google.android.gms.internal.ads.zzadd;
import com.google.android.gms.internal.ads.zzado;
import com.google.android.gms.internal.ads.zzek;

import java.io.IOException;

public final class EbmlReader {
    public final zzek buffer = new zzek(8);
    public int position;

    public final boolean sniff(zzado input) throws IOException {
        long length = input.zzd();
        // The scan is capped at 1024 bytes; an unknown length (-1) or a longer input uses the cap,
        // and a shorter input uses its own length.
        long limit = (length == -1 || length > 1024) ? 1024 : length;

        // Verify the EBML signature
        zzek scratch = this.buffer;
        zzadd reader = (zzadd) input;
        reader.zzm(scratch.zzN(), 0, 4, false);
        long id = scratch.zzu();
        this.position = 4;
        // Each miss shifts one more byte into the low end of id. For example, the bytes 00 1A 45
        // DF A3 match after one extra byte, with position 5; the scan gives up once position
        // reaches the limit.
        while (id != 0x1A45DFA3L) {
            if (++this.position == (int) limit) {
                return false;
            }
            reader.zzm(scratch.zzN(), 0, 1, false);
            id = ((id << 8) & -256) | (scratch.zzN()[0] & 255);
        }
        // A zero first byte makes readVarInt return Long.MIN_VALUE, which means there is no usable
        // header size.
        long headerSize = readVarInt(input);
        long prevPos = this.position;
        if (headerSize != Long.MIN_VALUE) {
            long headerEnd = prevPos + headerSize;
            // The header has to end before the end of the input, if that end is known
            if (length == -1 || headerEnd < length) {
                long currentPos;
                while (true) {
                    currentPos = this.position;
                    if (currentPos >= headerEnd) {
                        break;
                    }
                    long elementId = readVarInt(input);
                    if (elementId == Long.MIN_VALUE) {
                        return false;
                    }
                    long elementSize = readVarInt(input);
                    if (elementSize < 0) {
                        return false;
                    }
                    if (elementSize != 0) {
                        int skip = (int) elementSize;
                        // Element bodies are skipped rather than read, and position grows by the
                        // skipped length so that the loop can compare it with headerEnd.
                        reader.zzl(skip, false);
                        this.position += skip;
                    }
                }
                // Succeeds only when the last element ends exactly at headerEnd; overshooting
                // means the element sizes do not fit the header.
                return currentPos == headerEnd;
            }
        }
        return false;
    }

    public final long readVarInt(zzado input) throws IOException {
        zzek scratch = this.buffer;
        ((zzadd) input).zzm(scratch.zzN(), 0, 1, false);
        byte[] data = scratch.zzN();
        // The highest set bit of the first byte gives the total length and is then cleared. For
        // example, 0x42 has its marker at mask 0x40, giving length 2 with leading value 0x02
        // followed by one more byte, while 0x81 is the one-byte value 1.
        int value = data[0] & 255;
        if (value != 0) {
            int mask = 128;
            int length = 0;
            while (true) {
                length++;
                if ((value & mask) != 0) {
                    break;
                }
                mask >>= 1;
            }
            value &= ~mask;
            ((zzadd) input).zzm(scratch.zzN(), 1, length - 1, false);
            for (int index = 1; index < length; index++) {
                byte[] bytes = scratch.zzN();
                value = (bytes[index] & 255) + (value << 8);
            }
            this.position += length;
            return (long) value;
        }
        // With no marker bit the value is rejected, and position is left unchanged.
        return Long.MIN_VALUE;
    }
}
