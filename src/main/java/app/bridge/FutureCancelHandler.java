/*
 * Coroutine cancel handler that cancels a wrapped Future when invoked with a non-null cause;
 * toString names the future.
 */
package app.bridge;

import java.util.concurrent.Future;

import kotlinx.coroutines.CancelHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FutureCancelHandler implements CancelHandler {
    @NotNull
    public final Future<?> future;

    public FutureCancelHandler(@NotNull Future<?> future2) {
        this.future = future2;
    }

    @Override
    public void invoke(@Nullable Throwable th) {
        if (th != null) {
            // Passing false lets a task that is already running finish without being interrupted.
            // A null cause leaves the future alone.
            this.future.cancel(false);
        }
    }

    @Override
    @NotNull
    public String toString() {
        return "CancelFutureOnCancel[" + this.future + "]";
    }
}
