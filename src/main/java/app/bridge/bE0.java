/*
 * Builds a coroutine dispatcher backed by a fixed-size scheduled thread pool. Its threads are
 * daemons with predictable names.
 */
package app.bridge;

import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import kotlinx.coroutines.DelicateCoroutinesApi;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

import org.jetbrains.annotations.NotNull;

public final class bE0 {
    public static final Thread c(int nThreads, String name, AtomicInteger threadNumber, Runnable runnable) {
        String threadName = name;
        // A single-thread pool uses name unchanged. Larger pools number their threads from 1, so
        // name "io" with 2 threads gives io-1 and io-2.
        if (nThreads != 1) {
            threadName = name + "-" + threadNumber.incrementAndGet();
        }
        Thread thread = new Thread(runnable, threadName);
        // Daemon threads do not keep the JVM alive once the other threads have ended.
        thread.setDaemon(true);
        return thread;
    }

    @DelicateCoroutinesApi
    @NotNull
    public static final ExecutorCoroutineDispatcher b(int nThreads, @NotNull String name) {
        if (nThreads < 1) {
            String message = Kc0.a("Expected at least one thread, but ", nThreads, " specified");
            throw new IllegalArgumentException(message.toString());
        }
        // One counter per dispatcher is shared by its thread factory, so numbers never repeat
        // within a pool.
        AtomicInteger threadNumber = new AtomicInteger();
        return ExecutorsKt.from(Executors.newScheduledThreadPool(nThreads, runnable -> c(nThreads, name, threadNumber, runnable)));
    }

    /**
     * Forwards to c.
     */
    public static Thread a(int nThreads, String name, AtomicInteger threadNumber, Runnable runnable) {
        return c(nThreads, name, threadNumber, runnable);
    }
}
