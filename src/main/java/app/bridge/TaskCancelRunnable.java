/*
 * Runs a CancellationTask's cancel listener, if one is set, while holding the task's lock.
 */
package app.bridge;

import com.google.android.gms.tasks.OnCanceledListener;

import j$.util.Objects;

public final class TaskCancelRunnable implements Runnable {
    public final CancellationTask task;

    public TaskCancelRunnable(CancellationTask taskToCancel) {
        // Rejects a null task at construction, so the failure happens where the runnable is built
        // rather than later in run.
        Objects.requireNonNull(taskToCancel);
        this.task = taskToCancel;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CancellationTask cancellationTask = this.task;
        // The listener is read and called under the same lock, so it runs while the lock is held;
        // a null listener makes run do nothing.
        synchronized (cancellationTask.lock) {
            OnCanceledListener onCanceledListener = cancellationTask.onCanceledListener;
            if (onCanceledListener != null) {
                onCanceledListener.onCanceled();
            }
        }
    }
}
