/*
 * Accessor over sun.misc.Unsafe that stores floats and doubles as their raw int and long bit
 * patterns. Boolean and byte access goes through UnsafeAccess helpers chosen by the platform byte
 * order. Object and offset pairs follow Unsafe's own addressing.
 */
package app.bridge;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor2 extends UnsafeMemoryAccessor {
    public UnsafeMemoryAccessor2(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final double getDouble(Object obj, long j) {
        // Reads the stored bits unchanged. A putDouble then getDouble round trip returns the same
        // value, except that any NaN is stored in the canonical form produced by doubleToLongBits.
        return Double.longBitsToDouble(this.unsafe.getLong(obj, j));
    }

    @Override
    public final float getFloat(Object obj, long j) {
        return Float.intBitsToFloat(this.unsafe.getInt(obj, j));
    }

    @Override
    public final boolean getBoolean(Object obj, long j) {
        // IS_BIG_ENDIAN picks the helper that matches the platform byte order, and the check runs
        // on every call.
        if (UnsafeAccess.IS_BIG_ENDIAN) {
            return (UnsafeAccess.getBooleanBigEndian(obj, j) ? (byte)1 : 0) != 0;
        }
        return (UnsafeAccess.getBooleanLittleEndian(obj, j) ? (byte)1 : 0) != 0;
    }

    @Override
    public final void putBoolean(Object obj, long j, boolean z) {
        if (UnsafeAccess.IS_BIG_ENDIAN) {
            // true is written as byte 1 and false as byte 0.
            UnsafeAccess.putByteBigEndian(obj, j, z ? (byte)1 : 0);
        } else {
            UnsafeAccess.putByteLittleEndian(obj, j, z ? (byte)1 : 0);
        }
    }

    @Override
    public final void putByte(Object obj, long j, byte b) {
        if (UnsafeAccess.IS_BIG_ENDIAN) {
            UnsafeAccess.putByteBigEndian(obj, j, b);
        } else {
            UnsafeAccess.putByteLittleEndian(obj, j, b);
        }
    }

    @Override
    public final void putDouble(Object obj, long j, double d) {
        this.unsafe.putLong(obj, j, Double.doubleToLongBits(d));
    }

    @Override
    public final void putFloat(Object obj, long j, float f) {
        this.unsafe.putInt(obj, j, Float.floatToIntBits(f));
    }
}
