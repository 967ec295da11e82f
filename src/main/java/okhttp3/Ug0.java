/*
 * Callable adapter that runs the wrapped Runnable and then returns the preset result; an exception
 * from run propagates, and no result is returned.
 */
package okhttp3;

import java.util.concurrent.Callable;

public final class Ug0 implements Callable {
    public final Runnable a;
    public final Object b;

    public Ug0(Runnable runnable, Object obj) {
        this.a = runnable;
        this.b = obj;
    }

    @Override
    public final Object call() {
        this.a.run();
        return this.b;
    }
}
