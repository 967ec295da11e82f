/*
 * A thread-local flag that starts as Boolean.FALSE on each thread until that thread sets it.
 */
package app.bridge;

public final class BooleanThreadLocal extends ThreadLocal {
    public BooleanThreadLocal() {
    }

    @Override
    public final Object initialValue() {
        return Boolean.FALSE;
    }

    public BooleanThreadLocal(int i) {
    }
}
