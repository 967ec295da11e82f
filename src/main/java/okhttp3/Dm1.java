/*
 * Completion listener that copies only failures into a TaskCompletionSource; a successful task
 * leaves the source untouched.
 */
package okhttp3;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Objects;

public final class Dm1 implements OnCompleteListener {
    public final TaskCompletionSource a;

    public Dm1(TaskCompletionSource taskCompletionSource) {
        a = taskCompletionSource;
    }

    @Override
    public final void onComplete(Task task) {
        if (!task.isSuccessful()) {
            TaskCompletionSource taskCompletionSource = a;
            Exception exception = task.getException();
            // A failed task must carry an exception, or requireNonNull throws
            // NullPointerException. trySetException has no effect if the source has already
            // completed.
            Objects.requireNonNull(exception);
            taskCompletionSource.trySetException(exception);
        }
    }
}
