/*
 * Creates coroutine dispatchers backed by their own named threads.
 */
package app.bridge;

import kotlinx.coroutines.DelicateCoroutinesApi;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.ExperimentalCoroutinesApi;
import kotlinx.coroutines.ThreadPoolDispatcherKt;

import org.jetbrains.annotations.NotNull;

public final class ThreadPoolDispatchers {
    @DelicateCoroutinesApi
    @ExperimentalCoroutinesApi
    @NotNull
    public static final ExecutorCoroutineDispatcher newSingleThreadDispatcher(@NotNull String name) {
        // A fixed pool of size 1 gives exactly one thread with this name; each call starts a new
        // pool, and its thread lives until the dispatcher is closed.
        return ThreadPoolDispatcherKt.newFixedThreadPoolContext(1, name);
    }
}
