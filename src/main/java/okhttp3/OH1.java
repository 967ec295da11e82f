/*
 * Reads and writes bytes, booleans, floats and doubles at a raw offset inside a target object.
 * Byte-sized access goes through one of two SH1 routines, and the static flag SH1.h picks which
 * one. Floats and doubles are carried through the inherited accessor as their int and long bit
 * patterns.
 */
package okhttp3;

import sun.misc.Unsafe;

public final class OH1 extends QH1 {
    public OH1(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final void a(Object target, long offset, byte value) {
        // Both branches pass the same target, offset and value; only the SH1 routine that handles
        // the byte changes with the flag.
        if (SH1.h) {
            SH1.d(target, offset, value);
        } else {
            SH1.e(target, offset, value);
        }
    }

    @Override
    public final boolean b(Object target, long offset) {
        if (SH1.h) {
            return SH1.z(target, offset);
        }
        return SH1.A(target, offset);
    }

    @Override
    public final void c(Object target, long offset, boolean value) {
        if (SH1.h) {
            // A boolean is stored as one byte: true becomes 1 and false becomes 0.
            SH1.d(target, offset, value ? (byte) 1 : (byte) 0);
        } else {
            SH1.e(target, offset, value ? (byte) 1 : (byte) 0);
        }
    }

    @Override
    public final float d(Object target, long offset) {
        // Reads the raw 32 bits at the offset and reinterprets them as a float, so no numeric
        // conversion happens.
        return Float.intBitsToFloat(this.a.getInt(target, offset));
    }

    @Override
    public final void e(Object target, long offset, float value) {
        // Float.floatToIntBits collapses every NaN to one canonical bit pattern, so a NaN written
        // here may read back with different bits.
        this.a.putInt(target, offset, Float.floatToIntBits(value));
    }

    @Override
    public final double f(Object target, long offset) {
        // Reads 64 raw bits and reinterprets them as a double, the same way the float read above
        // uses 32 bits.
        return Double.longBitsToDouble(this.a.getLong(target, offset));
    }

    @Override
    public final void g(Object target, long offset, double value) {
        this.a.putLong(target, offset, Double.doubleToLongBits(value));
    }
}
