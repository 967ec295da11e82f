/*
 * Wraps an ExecutorService as a zzvd and forwards execution, shutdown and termination calls
 * unchanged to that delegate. toString appends the delegate's text in brackets to the inherited
 * string.
 */
package app.bridge;

import com.google.android.gms.internal.cast.zzvd;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public class DelegatingExecutorService extends zzvd {
    public final ExecutorService delegate;

    public DelegatingExecutorService(ExecutorService executorService) {
        // getClass on a null executor throws NullPointerException, so a null delegate is rejected
        // here at construction rather than on first use.
        executorService.getClass();
        this.delegate = executorService;
    }

    @Override
    public final boolean awaitTermination(long timeout, TimeUnit timeUnit) throws InterruptedException {
        return this.delegate.awaitTermination(timeout, timeUnit);
    }

    @Override
    public final void execute(Runnable runnable) {
        this.delegate.execute(runnable);
    }

    @Override
    public final boolean isShutdown() {
        return this.delegate.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return this.delegate.isTerminated();
    }

    @Override
    public final void shutdown() {
        this.delegate.shutdown();
    }

    /**
     * Returns the delegate's list of queued tasks that never started.
     */
    @Override
    public final List<Runnable> shutdownNow() {
        return this.delegate.shutdownNow();
    }

    @Override
    public final String toString() {
        ExecutorService delegate = this.delegate;
        // For example, an inherited string S and a delegate that prints as P give "S[P]".
        return StringConcat.concat(super.toString(), "[", String.valueOf(delegate), "]");
    }
}
