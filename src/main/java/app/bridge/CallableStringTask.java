/*
 * Wraps a Callable as a zzy whose a() runs the callable on each call and returns its result as a
 * String.
 */
package app.bridge;

import com.google.android.gms.common.zzy;

import java.util.concurrent.Callable;

public final class CallableStringTask extends zzy {

    public final Callable callable;

    public CallableStringTask(Callable callable, byte[] bs) {
        // The superclass gets fixed constants, and the byte array is not stored.
        super(false, 1, 5, null, null, -1L, null);
        this.callable = callable;
    }

    @Override
    public final String a() {
        // Checked exceptions from call() are rethrown wrapped in a RuntimeException, and a
        // non-String result fails with ClassCastException.
        try {
            return (String) this.callable.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
