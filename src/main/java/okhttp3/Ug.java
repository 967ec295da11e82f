/*
 * Callable that returns the value it was built with on every call.
 */
package okhttp3;

import java.util.concurrent.Callable;

public final class Ug implements Callable {
    public final Object a;

    public Ug(Object value) {
        this.a = value;
    }

    @Override
    public final Object call() {
        return this.a;
    }
}
