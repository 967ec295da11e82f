/*
 * Abstract holder of a sun.misc.Unsafe instance that declares get and put operations for boolean,
 * float and double values addressed by object and raw offset. The access itself is left to
 * subclasses.
 */
package app.bridge;

import sun.misc.Unsafe;

public abstract class UnsafeAccessor {
    public final Unsafe unsafe;

    public UnsafeAccessor(Unsafe unsafe) {
        this.unsafe = unsafe;
    }

    public abstract boolean getBoolean(Object object, long offset);

    public abstract float getFloat(Object object, long offset);

    public abstract void putBoolean(Object object, long offset, boolean value);

    public abstract void putFloat(Object object, long offset, float value);

    public abstract double getDouble(Object object, long offset);

    public abstract void putDouble(Object object, long offset, double value);
}
