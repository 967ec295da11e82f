/*
 * Checks a byte range for well-formed UTF-8. It returns 0 when every sequence is complete and
 * valid and -1 on a malformed one, and a nonzero state when the input ends inside a sequence.
 */
package app.bridge;

import com.google.android.gms.internal.wearable.g_2;

public final class Hq1 extends xq1 {
    public Hq1() {
        super(0);
    }

    @Override
    public final int a(int state, byte[] bytes, int mark, int limit) {
        while (true) {
            // The fast path skips ASCII bytes, which are non-negative as Java bytes.
            if (mark < limit && bytes[mark] >= 0) {
                ++mark;
            } else if (mark >= limit) {
                return 0;
            } else {
                int current = mark;
                while (current < limit) {
                    mark = current + 1;
                    byte b = bytes[current];
                    if (b < 0) {
                        // Leads below -32 start two-byte sequences. The -62 bound rejects overlong
                        // leads, and a continuation byte must be at most -65. For example, the
                        // bytes C3 A9 are -61 and -87, so they pass and the scan continues.
                        if (b < -32) {
                            if (mark >= limit) {
                                // A two-byte lead as the last byte is returned itself as the
                                // pending state.
                                return b;
                            } else if (b >= -62) {
                                current = mark + 1;
                                if (bytes[mark] <= -65) {
                                    continue;
                                }
                            }
                        } else if (b < -16) {
                            if (mark >= limit - 1) {
                                return g_2.a(bytes, mark, limit);
                            } else {
                                int mark2 = mark + 1;
                                byte b2 = bytes[mark];
                                // After lead 0xE0 the second byte must be at least 0xA0, which
                                // rejects overlong forms. After 0xED it must be below 0xA0, which
                                // excludes surrogates.
                                if (b2 <= -65 && (b != -32 || b2 >= -96) && (b != -19 || b2 < -96)) {
                                    current = mark2 + 1;
                                    if (bytes[mark2] <= -65) {
                                        continue;
                                    }
                                }
                            }
                        } else if (mark >= limit - 2) {
                            return g_2.a(bytes, mark, limit);
                        } else {
                            int mark2 = mark + 1;
                            byte b3 = bytes[mark];
                            // The shift test accepts only the leads 0xF0 to 0xF4 whose second byte
                            // keeps the code point within U+10000 to U+10FFFF.
                            if (b3 <= -65 && (b << 28) + (b3 + 112) >> 30 == 0 && bytes[mark2] <= -65) {
                                current = mark2 + 2;
                                if (bytes[mark2 + 1] <= -65) {
                                    continue;
                                }
                            }
                        }
                        return -1;
                    } else {
                        current = mark;
                    }
                }
                return 0;
            }
        }
    }

    public Hq1(int i) {
        super(0);
    }
}
