/*
 * Writes primitive values into a fixed byte array: single bytes, 32-bit and 64-bit little-endian
 * integers, and varints of ints and longs. f is the next write index and g counts bytes written,
 * and each write method advances both by the same amount. No method checks the remaining space, so
 * callers must make sure the array has room first. zzb is not supported.
 */
package okhttp3;

import com.google.android.gms.internal.ads.zzgxx;

public abstract class Ww1 extends zzgxx {
    public final byte[] d;
    public final int e;
    /**
     * Index of the next free byte in d, starting at 0.
     */
    public int f;
    /**
     * Running count of bytes written, kept in step with f by every write method.
     */
    public int g;

    public Ww1(int bufferSize) {
        super(0);
        if (bufferSize < 0) {
            throw new IllegalArgumentException("bufferSize must be >= 0");
        }
        // The array is at least 20 bytes, so a requested size of 0 still gives 20, and e records
        // the real length.
        byte[] bytes = new byte[Math.max(bufferSize, 20)];
        this.d = bytes;
        this.e = bytes.length;
    }

    public final void g(byte b) {
        byte[] bytes = this.d;
        int pos = this.f;
        bytes[pos] = b;
        this.f = pos + 1;
        this.g++;
    }

    /**
     * Little-endian: 0x01020304 is stored as the bytes 04, 03, 02, 01.
     */
    public final void h(int value) {
        int pos = this.f;
        byte[] bytes = this.d;
        bytes[pos] = (byte) (value & 255);
        bytes[pos + 1] = (byte) ((value >> 8) & 255);
        bytes[pos + 2] = (byte) ((value >> 16) & 255);
        bytes[pos + 3] = (byte) ((value >> 24) & 255);
        this.f = pos + 4;
        this.g += 4;
    }

    /**
     * Stores all eight bytes lowest first, the same layout h uses for four.
     */
    public final void i(long value) {
        int pos = this.f;
        byte[] bytes = this.d;
        bytes[pos] = (byte) (((int) value) & 255);
        bytes[pos + 1] = (byte) (((int) (value >> 8)) & 255);
        bytes[pos + 2] = (byte) (((int) (value >> 16)) & 255);
        bytes[pos + 3] = (byte) (((int) (value >> 24)) & 255);
        bytes[pos + 4] = (byte) (((int) (value >> 32)) & 255);
        bytes[pos + 5] = (byte) (((int) (value >> 40)) & 255);
        bytes[pos + 6] = (byte) (((int) (value >> 48)) & 255);
        bytes[pos + 7] = (byte) (((int) (value >> 56)) & 255);
        this.f = pos + 8;
        this.g += 8;
    }

    // Writes the value as a base-128 varint, low seven bits first.
    public final void j(int value) {
        // zzgxx.c selects writing through oy1.y. That branch adds to g once at the end, using the
        // change in f, while the other branch adds one to g per byte.
        if (zzgxx.c) {
            long start = this.f;
            // Example: 300 gives 172 (44 with the high bit set) and then 2. The shift is unsigned,
            // so a negative int always takes five bytes.
            while ((value & (-128)) != 0) {
                byte[] bytes = this.d;
                int pos = this.f;
                this.f = pos + 1;
                oy1.y(bytes, pos, (byte) ((value & 127) | 128));
                value >>>= 7;
            }
            byte[] bytes = this.d;
            int pos = this.f;
            this.f = pos + 1;
            oy1.y(bytes, pos, (byte) value);
            long written = this.f - start;
            this.g += (int) written;
            return;
        }
        while ((value & (-128)) != 0) {
            byte[] bytes = this.d;
            int pos = this.f;
            this.f = pos + 1;
            bytes[pos] = (byte) ((value & 127) | 128);
            this.g++;
            value >>>= 7;
        }
        byte[] bytes = this.d;
        int pos = this.f;
        this.f = pos + 1;
        bytes[pos] = (byte) value;
        this.g++;
    }

    // Writes the value as a base-128 varint, low seven bits first.
    public final void k(long value) {
        if (zzgxx.c) {
            long start = this.f;
            while (true) {
                int lowBits = (int) value;
                // The test uses the full long, while lowBits keeps only the low 32 bits for each
                // byte's value. A negative long takes ten bytes.
                if ((value & (-128)) == 0) {
                    byte[] bytes = this.d;
                    int pos = this.f;
                    this.f = pos + 1;
                    oy1.y(bytes, pos, (byte) lowBits);
                    long written = this.f - start;
                    this.g += (int) written;
                    return;
                }
                byte[] bytes = this.d;
                int pos = this.f;
                this.f = pos + 1;
                oy1.y(bytes, pos, (byte) ((lowBits & 127) | 128));
                value >>>= 7;
            }
        } else {
            while (true) {
                int lowBits = (int) value;
                if ((value & (-128)) == 0) {
                    byte[] bytes = this.d;
                    int pos = this.f;
                    this.f = pos + 1;
                    bytes[pos] = (byte) lowBits;
                    this.g++;
                    return;
                }
                byte[] bytes = this.d;
                int pos = this.f;
                this.f = pos + 1;
                bytes[pos] = (byte) ((lowBits & 127) | 128);
                this.g++;
                value >>>= 7;
            }
        }
    }

    @Override // com.google.android.gms.internal.ads.zzgxx
    public final int zzb() {
        // No amount of remaining space is reported for this writer; every call throws.
        throw new UnsupportedOperationException("spaceLeft() can only be called on CodedOutputStreams that are writing to a flat array or ByteBuffer.");
    }
}
