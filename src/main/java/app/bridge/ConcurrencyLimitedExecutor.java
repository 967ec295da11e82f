/*
 * Executor that caps how many tasks run at once on a delegate executor. Each task is queued first.
 * drainQueue takes one permit from the fair semaphore for each task it passes to the delegate, and
 * runAndRelease returns that permit once the task ends, even if it throws, then drains again so
 * queued work continues. The permit count is the concurrency limit, which must be positive.
 */
package app.bridge;

import com.google.firebase.components.Preconditions;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;

public class ConcurrencyLimitedExecutor implements Executor {
    public final Executor delegate;
    public final Semaphore semaphore;
    public final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();

    public ConcurrencyLimitedExecutor(Executor delegate, int concurrency) {
        Preconditions.checkArgument(concurrency > 0, "concurrency must be positive.");
        this.delegate = delegate;
        this.semaphore = new Semaphore(concurrency, true);
    }

    @Override
    public void execute(Runnable command) {
        this.queue.offer(command);
        this.drainQueue();
    }

    public final void drainQueue() {
        // For example, with concurrency 2 and three queued tasks, two are dispatched and the third
        // stays queued until a running task releases its permit.
        while(this.semaphore.tryAcquire()) {
            Runnable task = (Runnable)this.queue.poll();
            // A permit taken on an empty queue is released before stopping; otherwise permits
            // would leak and queued tasks could stall.
            if (task == null) {
                this.semaphore.release();
                break;
            }

            final ConcurrencyLimitedExecutor t = this;
            this.delegate.execute(new Runnable() {
                public void run() {
                    ConcurrencyLimitedExecutor.runTask(t, task);
                }
            });
        }

    }

    public static void runTask(ConcurrencyLimitedExecutor t, Runnable task) {
        t.runAndRelease(task);
    }

    /**
     * The returned Runnable releases a permit when it finishes without acquiring one, so it should
     * only wrap work already holding a permit.
     */
    public final Runnable wrapTask(final Runnable toWrap) {
        return new Runnable() {
            public void run() {
                ConcurrencyLimitedExecutor.this.runAndRelease(toWrap);
            }
        };
    }

    public final void runAndRelease(Runnable toRun) {
        try {
            toRun.run();
        } finally {
            this.semaphore.release();
            // Draining after the release picks up tasks that were queued while every permit was
            // held.
            this.drainQueue();
        }

    }
}
