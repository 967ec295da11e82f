/*
 * Runnable that tries to fail the stored task with a new TimeoutException; trySetException leaves
 * a task that is already complete unchanged.
 */
package okhttp3;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.TimeoutException;

final public class D11 implements Runnable {
    final public TaskCompletionSource a;

    public D11(TaskCompletionSource taskSource) {
        this.a = taskSource;
    }

    @Override
    public final void run() {
        this.a.trySetException(new TimeoutException());
    }
}
