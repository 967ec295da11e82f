/*
 * Forwards a successful task to an OnSuccessListener on the given executor until cancel clears the
 * listener. The listener field is read and cleared only under lock.
 */
package app.bridge;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;

public final class GuardedSuccessListener implements TaskCompletionListener {

	public final Object lock = new Object();
	public final Executor executor;
	@Nullable
	public OnSuccessListener listener;

	public GuardedSuccessListener(@NonNull Executor executor, @NonNull OnSuccessListener onSuccessListener) {
		this.executor = executor;
		this.listener = onSuccessListener;
	}

	public final Object getLock() {
		return lock;
	}

	public final OnSuccessListener getListener() {
		return listener;
	}

	@Override // TaskCompletionListener
    public final void onComplete(@NonNull Task task) {
        // Failed or cancelled tasks are dropped here without any notification.
        if (!task.isSuccessful()) {
            return;
        }
        synchronized (this.lock) {
            if (this.listener == null) {
                return;
            }
        }
        // The lock is released before dispatch, so cancel can still run between the null check and
        // the runnable's execution.
        this.executor.execute(new OnSuccessRunnable(this, task));
    }

	@Override // TaskCompletionListener
    public final void cancel() {
        synchronized (this.lock) {
            this.listener = null;
        }
    }
}
