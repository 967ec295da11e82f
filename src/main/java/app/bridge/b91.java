/*
 * Encodes each byte as two hexadecimal symbols, using a 512-entry lookup table built once per
 * instance.
 */
package app.bridge;

import com.google.android.gms.internal.fido.zzam;

import java.io.IOException;

public final class b91 extends x91 {
    public final char[] h = new char[512];

    /**
     * Both arguments are ignored, and the alphabet is always 0-9 and A-F.
     */
    public b91(String name, String chars) {
        this("0123456789ABCDEF".toCharArray());
    }

    private b91(char[] digits) {
        this(new U81("base16()", digits), digits);
    }

    private b91(U81 encoding, char[] digits) {
        super(encoding, null);
        zzam.zzc(digits.length == 16);
        // first half holds the high-nibble digit, second half the low-nibble digit
        for (int i = 0; i < 256; i++) {
            char[] table = this.h;
            char[] symbols = encoding.b;
            // For byte 0xA7 (167), h[167] gets symbols[10] and h[423] gets symbols[7].
            table[i] = symbols[i >>> 4];
            table[i | 256] = symbols[i & 15];
        }
    }

    @Override
    public final void a(Appendable appendable, byte[] bytes, int offset, int length) throws IOException {
        // zzam.zze checks offset and offset + length against bytes.length before anything is
        // written.
        zzam.zze(offset, offset + length, bytes.length);
        for (int index = 0; index < length; index++) {
            int value = bytes[offset + index] & 255;
            appendable.append(this.h[value]);
            appendable.append(this.h[value | 256]);
        }
    }
}
