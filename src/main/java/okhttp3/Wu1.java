/*
 * Adapts a ListenableFuture to the zzgcp type by forwarding each method it overrides to the
 * wrapped future h. These cover listeners, cancellation, both get variants, the two state checks
 * and toString. Results, exceptions and timeouts therefore come straight from that future, and
 * this object adds no state of its own.
 */
package okhttp3;

import com.google.android.gms.internal.ads.zzgcp;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class Wu1 extends zzgcp {
    public final ListenableFuture h;

    public Wu1(ListenableFuture listenableFuture) {
        super(0);
        // getClass() throws NullPointerException for a null future, so a null argument fails at
        // construction instead of on the first forwarded call.
        listenableFuture.getClass();
        this.h = listenableFuture;
    }

    @Override
    public final void addListener(Runnable runnable, Executor executor) {
        this.h.addListener(runnable, executor);
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        return this.h.cancel(mayInterruptIfRunning);
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        return this.h.get();
    }

    @Override
    public final boolean isCancelled() {
        return this.h.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return this.h.isDone();
    }

    @Override
    public final String toString() {
        return this.h.toString();
    }

    @Override
    public final Object get(long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.h.get(timeout, timeUnit);
    }
}
