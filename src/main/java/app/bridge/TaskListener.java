/*
 * Callback contract with onTaskCompleted, which receives a Task, and onRetry, which takes no
 * arguments.
 */
package app.bridge;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

public interface TaskListener<TResult> {
    public void onTaskCompleted(@NonNull Task task);

    public void onRetry();
}
