/*
 * Node pairing a task with an executor, linkable to another node through the nullable field c.
 */
package okhttp3;

import androidx.annotation.Nullable;

import java.util.concurrent.Executor;

public final class CB1 {
    /**
     * Shared instance whose task and executor are both null.
     */
    public static final CB1 d = new CB1(null, null);
    @Nullable
    public CB1 c;
    public final Runnable a;
    public final Executor b;

    public CB1(Runnable task, Executor executor) {
        this.a = task;
        this.b = executor;
    }
}
