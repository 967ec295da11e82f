/*
 * Adapts a Callable to a Play services task Continuation that runs the callable whenever the
 * previous task completes.
 */
package app.bridge;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Callable;

public final class CallableContinuation implements Continuation {
    public final Callable callable;

    public CallableContinuation(Callable callable) {
        this.callable = callable;
    }

    /**
     * The incoming task is ignored, and the callable's result is cast to Task, so a callable that
     * returns anything else fails with ClassCastException.
     */
    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) throws Exception {
        return (Task) this.callable.call();
    }
}
