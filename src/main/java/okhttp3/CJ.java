/*
 * Static bridges that forward one value to the matching put method of a Guava Hasher and return
 * that method's result, which is the hasher itself for chaining. They cover booleans, bytes, byte
 * buffers, whole and partial byte arrays, chars, doubles, floats, ints, longs, shorts, and text
 * with or without a charset.
 */
package okhttp3;

import com.google.common.hash.Hasher;
import com.google.common.hash.PrimitiveSink;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class CJ {
    public static PrimitiveSink a(Hasher hasher, boolean z) {
        return hasher.putBoolean(z);
    }

    public static PrimitiveSink b(Hasher hasher, byte b) {
        return hasher.putByte(b);
    }

    /**
     * Guava hashes the buffer's remaining bytes and leaves its position at its limit.
     */
    public static PrimitiveSink c(Hasher hasher, ByteBuffer byteBuffer) {
        return hasher.putBytes(byteBuffer);
    }

    public static PrimitiveSink d(Hasher hasher, byte[] bytes) {
        return hasher.putBytes(bytes);
    }

    /**
     * Hashes length bytes starting at offset; Guava throws IndexOutOfBoundsException if that range
     * falls outside the array.
     */
    public static PrimitiveSink e(Hasher hasher, byte[] bytes, int offset, int length) {
        return hasher.putBytes(bytes, offset, length);
    }

    public static PrimitiveSink f(Hasher hasher, char c) {
        return hasher.putChar(c);
    }

    public static PrimitiveSink g(Hasher hasher, double d) {
        return hasher.putDouble(d);
    }

    public static PrimitiveSink h(Hasher hasher, float f) {
        return hasher.putFloat(f);
    }

    public static PrimitiveSink i(Hasher hasher, int i) {
        return hasher.putInt(i);
    }

    public static PrimitiveSink j(Hasher hasher, long j) {
        return hasher.putLong(j);
    }

    public static PrimitiveSink k(Hasher hasher, short s) {
        return hasher.putShort(s);
    }

    /**
     * Encodes the text with the charset before hashing, whereas m feeds each char's two bytes
     * without any encoding.
     */
    public static PrimitiveSink l(Hasher hasher, CharSequence charSequence, Charset charset) {
        return hasher.putString(charSequence, charset);
    }

    public static PrimitiveSink m(Hasher hasher, CharSequence charSequence) {
        return hasher.putUnencodedChars(charSequence);
    }
}
