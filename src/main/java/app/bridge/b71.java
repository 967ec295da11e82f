/*
 * Decodes protocol-buffer wire format from a byte array, one field piece per call. Every method
 * takes a start index and returns the index just past what it consumed, so callers chain calls by
 * passing each returned index to the next call. Results come back through the shared A61 object:
 * 32-bit varints in a, 64-bit varints in b, and byte strings or messages in c. Each result must be
 * read before the next call overwrites it. Failed length, tag and group checks throw zzcq.
 */
package app.bridge;

import com.google.android.gms.internal.wearable.d_2;
import com.google.android.gms.internal.wearable.zzbh;
import com.google.android.gms.internal.wearable.zzcn;
import com.google.android.gms.internal.wearable.zzcq;
import com.google.android.gms.internal.wearable.zzeq;

import java.io.IOException;

public final class b71 {
    // Reads a length-prefixed byte string into registers.c.
    public static int a(byte[] bytes, int offset, A61 registers) throws zzcq {
        int remaining;
        // The length prefix is a varint, and after this call position points at the first payload
        // byte.
        int position = h(bytes, offset, registers);
        int length = registers.a;
        // A length that decodes to a negative int is rejected before any slicing.
        if (length < 0) {
            throw zzcq.zzd();
        }
        // The check is against the whole array, not a caller limit, so the payload only has to fit
        // inside bytes.
        remaining = bytes.length - position;
        if (length > remaining) {
            throw zzcq.zzg();
        }
        // An empty payload reuses zzbh.zzb, and the position does not move because there are no
        // payload bytes.
        if (length == 0) {
            registers.c = zzbh.zzb;
            return position;
        }
        registers.c = zzbh.zzm(bytes, position, length);
        return position + length;
    }

    // Reads a little-endian 32-bit value.
    public static int b(byte[] bytes, int offset) {
        // Bytes are least significant first, so 01 02 00 00 gives 0x0201 = 513. Masking each byte
        // with 255 stops sign extension of negative bytes from spilling into higher bits.
        return ((bytes[offset + 3] & 255) << 24) | (bytes[offset] & 255) | ((bytes[offset + 1] & 255) << 8) | ((bytes[offset + 2] & 255) << 16);
    }

    // Parses a group-delimited message into a new instance stored in registers.c.
    public static int c(cm1 schema, byte[] bytes, int offset, int limit, int endGroup, A61 registers) throws IOException {
        // schema.zze supplies the new instance. l fills it up to the end-group tag, and it goes
        // through schema.zzf before it is published in registers.c.
        Object message = schema.zze();
        int position = l(message, schema, bytes, offset, limit, endGroup, registers);
        schema.zzf(message);
        registers.c = message;
        return position;
    }

    // Parses a length-delimited message into a new instance stored in registers.c.
    public static int d(cm1 schema, byte[] bytes, int offset, int limit, A61 registers) throws IOException {
        Object message = schema.zze();
        int position = m(message, schema, bytes, offset, limit, registers);
        schema.zzf(message);
        registers.c = message;
        return position;
    }

    // Reads consecutive messages that share the same tag into the list.
    public static int e(cm1 schema, int tag, byte[] bytes, int offset, int limit, zzcn list, A61 registers) throws IOException {
        // The first message is read without a tag check because the caller has already consumed
        // its tag.
        int position = d(schema, bytes, offset, limit, registers);
        list.add(registers.c);
        while (position < limit) {
            // next is the index after the peeked tag. position advances only when the tag matches,
            // so on a mismatch the returned index still points at that tag and the caller can
            // re-read it.
            int next = h(bytes, position, registers);
            if (tag != registers.a) {
                break;
            }
            position = d(schema, bytes, next, limit, registers);
            list.add(registers.c);
        }
        return position;
    }

    // Reads a packed run of varints into an int list.
    public static int f(byte[] bytes, int offset, zzcn list, A61 registers) throws IOException {
        // The zzcn is cast to wf1, so callers must pass an int-backed list.
        wf1 intList = (wf1) list;
        int position = h(bytes, offset, registers);
        // end is absolute: the byte count from the prefix plus the index of the first element.
        int end = registers.a + position;
        while (position < end) {
            position = h(bytes, position, registers);
            intList.b(registers.a);
        }
        // Landing past end means the last varint ran over the packed length, and that throws
        // zzcq.zzg.
        if (position == end) {
            return position;
        }
        throw zzcq.zzg();
    }

    // Copies a field of any wire type into the unknown field set.
    public static int g(int tag, byte[] bytes, int offset, int limit, zzeq unknownFields, A61 registers) throws zzcq {
        // A tag whose field number (tag >>> 3) is zero is invalid.
        if (tag >>> 3 == 0) {
            throw zzcq.zzb();
        }
        // The low three bits select the encoding: 0 is a varint, 1 is fixed 64-bit, 2 is
        // length-delimited, 3 starts a group and 5 is fixed 32-bit. Any other type, 4 included,
        // throws.
        int wireType = tag & 7;
        if (wireType == 0) {
            int position = k(bytes, offset, registers);
            unknownFields.f(tag, registers.b);
            return position;
        }
        if (wireType == 1) {
            unknownFields.f(tag, n(bytes, offset));
            return offset + 8;
        }
        if (wireType == 2) {
            int position = h(bytes, offset, registers);
            int length = registers.a;
            if (length < 0) {
                throw zzcq.zzd();
            }
            if (length > bytes.length - position) {
                throw zzcq.zzg();
            }
            if (length == 0) {
                unknownFields.f(tag, zzbh.zzb);
            } else {
                unknownFields.f(tag, zzbh.zzm(bytes, position, length));
            }
            return position + length;
        }
        if (wireType == 3) {
            // The end tag keeps the field number and sets wire type 4. For tag 11 (field 1, type
            // 3) it is (11 & ~7) | 4 = 12.
            int endTag = (tag & (-8)) | 4;
            zzeq group = zzeq.c();
            int innerTag = 0;
            // Nested fields are gathered recursively into a fresh zzeq until the end tag is read.
            while (offset < limit) {
                offset = h(bytes, offset, registers);
                innerTag = registers.a;
                if (innerTag == endTag) {
                    break;
                }
                offset = g(innerTag, bytes, offset, limit, group, registers);
            }
            // Running out of input before the end tag, or reading past limit, throws zzcq.zze.
            if (offset > limit || innerTag != endTag) {
                throw zzcq.zze();
            }
            unknownFields.f(tag, group);
            return offset;
        }
        if (wireType == 5) {
            unknownFields.f(tag, b(bytes, offset));
            return offset + 4;
        }
        throw zzcq.zzb();
    }

    // Reads a 32-bit varint into registers.a.
    public static int h(byte[] bytes, int offset, A61 registers) {
        // A non-negative first byte has no continuation bit and is the whole value, so 0x05 gives
        // 5.
        int position = offset + 1;
        byte b = bytes[offset];
        if (b >= 0) {
            registers.a = b;
            return position;
        }
        return i(b, bytes, position, registers);
    }

    // Continues a 32-bit varint whose first byte has already been read.
    public static int i(int first, byte[] bytes, int offset, A61 registers) {
        byte b = bytes[offset];
        // Each byte adds its low seven bits, least significant group first. For bytes AC 02, first
        // is 0xAC and value becomes 44. The next byte, 2, is non-negative, so the result is 44 |
        // (2 << 7) = 300.
        int value = first & 127;
        int position = offset + 1;
        if (b >= 0) {
            registers.a = value | (b << 7);
            return position;
        }
        value |= (b & Byte.MAX_VALUE) << 7;
        b = bytes[position++];
        if (b >= 0) {
            registers.a = value | (b << 14);
            return position;
        }
        value |= (b & Byte.MAX_VALUE) << 14;
        b = bytes[position++];
        if (b >= 0) {
            registers.a = value | (b << 21);
            return position;
        }
        value |= (b & Byte.MAX_VALUE) << 21;
        b = bytes[position++];
        if (b >= 0) {
            registers.a = value | (b << 28);
            return position;
        }
        value |= (b & Byte.MAX_VALUE) << 28;
        // Bytes after the fifth are skipped while their continuation bit is set. A ten-byte
        // encoding therefore still leaves position after the whole varint, and only the low 32
        // bits are kept.
        while (bytes[position++] < 0) {
            // skip the remaining continuation bytes
        }
        registers.a = value;
        return position;
    }

    // Reads consecutive varints that share the same tag into an int list.
    public static int j(int tag, byte[] bytes, int offset, int limit, zzcn list, A61 registers) {
        wf1 intList = (wf1) list;
        // This uses the same peek-and-stop scheme as e: the first value's tag is already consumed,
        // and on a mismatch the returned index stays before that tag.
        int position = h(bytes, offset, registers);
        intList.b(registers.a);
        while (position < limit) {
            offset = h(bytes, position, registers);
            if (tag != registers.a) {
                break;
            }
            position = h(bytes, offset, registers);
            intList.b(registers.a);
        }
        return position;
    }

    // Reads a 64-bit varint into registers.b.
    public static int k(byte[] bytes, int offset, A61 registers) {
        // The byte is sign-extended, so a negative long means its continuation bit is set.
        long first = bytes[offset];
        int position = offset + 1;
        if (first >= 0) {
            registers.b = first;
            return position;
        }
        int next = offset + 2;
        byte b = bytes[position];
        long value = (first & 127) | ((long) (b & Byte.MAX_VALUE) << 7);
        int shift = 7;
        // The loop runs while the last byte read has its continuation bit set, adding seven bits
        // per byte at shifts 14, 21 and so on.
        while (b < 0) {
            b = bytes[next];
            shift += 7;
            value |= (long) (b & Byte.MAX_VALUE) << shift;
            next++;
        }
        registers.b = value;
        return next;
    }

    /**
     * Fills the given instance from a group through d_2.u, which reads until endGroup or limit.
     * schema must be a d_2 for the cast to succeed.
     */
    public static int l(Object message, cm1 schema, byte[] bytes, int offset, int limit, int endGroup, A61 registers) throws IOException {
        int position = ((d_2) schema).u(message, bytes, offset, limit, endGroup, registers);
        registers.c = message;
        return position;
    }

    // Merges a length-prefixed message into the given instance.
    public static int m(Object message, cm1 schema, byte[] bytes, int offset, int limit, A61 registers) throws IOException {
        // The length prefix is decoded inline. A non-negative first byte is the length itself, and
        // a negative one starts a multi-byte varint that i finishes.
        int position = offset + 1;
        int length = bytes[offset];
        if (length < 0) {
            position = i(length, bytes, position, registers);
            length = registers.a;
        }
        // Unlike a, this requires the payload to end before limit, not merely within the array.
        if (length < 0 || length > limit - position) {
            throw zzcq.zzg();
        }
        int end = length + position;
        // schema.d decodes the bytes between position and end into the existing instance. The
        // returned index is end whatever schema.d consumed.
        schema.d(message, bytes, position, end, registers);
        registers.c = message;
        return end;
    }

    // Reads a little-endian 64-bit value.
    public static long n(byte[] bytes, int offset) {
        // This is little-endian like b. The 255L masks widen each byte to long before shifting, so
        // shifts up to 56 do not wrap.
        return (bytes[offset] & 255L) | ((bytes[offset + 1] & 255L) << 8) | ((bytes[offset + 2] & 255L) << 16) | ((bytes[offset + 3] & 255L) << 24) | ((bytes[offset + 4] & 255L) << 32) | ((bytes[offset + 5] & 255L) << 40) | ((bytes[offset + 6] & 255L) << 48) | ((bytes[offset + 7] & 255L) << 56);
    }
}
