package okhttp3;

import java.util.concurrent.Executor;

import org.jetbrains.annotations.NotNull;

// Runs each task directly on the calling thread.
public final class Cv implements Executor {
    @NotNull
    public static final Cv a = new Cv(0);

    public Cv() {
    }

    /**
     * Exceptions from the task reach the caller of execute. A nested execute runs before the outer
     * call returns.
     */
    @Override // java.util.concurrent.Executor
    public void execute(@NotNull Runnable command) {
        command.run();
    }

    public Cv(int unused) {
    }
}
