/*
 * Turns the bytes of a zzgk into a printable string with C-style escapes, reading each byte
 * through zza(i) for every index below zzd(). Quotes, backslash and the common control characters
 * get their letter escapes, other printable ASCII is copied as is, and every remaining byte
 * becomes a backslash plus three octal digits.
 */
package app.bridge;

import com.google.android.gms.internal.play_billing.zzgk;

public final class ByteStringEscaper {
    public static String escape(zzgk bytes) {
        // Capacity starts at the byte count, which is the exact length when no byte needs
        // escaping; escapes only make the builder grow.
        StringBuilder sb = new StringBuilder(bytes.zzd());
        for (int i = 0; i < bytes.zzd(); i++) {
            byte value = bytes.zza(i);
            // 34, 39 and 92 are the ASCII codes of double quote, single quote and backslash, and
            // each is written with a leading backslash.
            if (value == 34) {
                sb.append("\\\"");
            } else if (value == 39) {
                sb.append("\\'");
            } else if (value != 92) {
                switch (value) {
                    case 7:
                        sb.append("\\a");
                        break;
                    case 8:
                        sb.append("\\b");
                        break;
                    case 9:
                        sb.append("\\t");
                        break;
                    case 10:
                        sb.append("\\n");
                        break;
                    case 11:
                        sb.append("\\v");
                        break;
                    case 12:
                        sb.append("\\f");
                        break;
                    case 13:
                        sb.append("\\r");
                        break;
                    default:
                        // Non-printable bytes are written as three-digit octal escapes.
                        if (value < 32 || value > 126) {
                            sb.append('\\');
                            // Bytes are signed, so the shifts see the sign-extended int; the masks
                            // keep only the byte's own bits, and adding 48 turns each digit into
                            // '0' to '7'. For example 27 gives \033 and -128 (0x80) gives \200.
                            sb.append((char) (((value >>> 6) & 3) + 48));
                            sb.append((char) (((value >>> 3) & 7) + 48));
                            sb.append((char) ((value & 7) + 48));
                            break;
                        } else {
                            sb.append((char) value);
                            break;
                        }
                }
            } else {
                sb.append("\\\\");
            }
        }
        return sb.toString();
    }
}
