/*
 * Subclasses put their work in runLocked. run takes the owner's lock b, skips the work if the
 * thread was interrupted, and passes any RuntimeException to the owner's a.g instead of letting it
 * escape.
 */
package app.bridge;

import androidx.annotation.WorkerThread;

import com.google.android.gms.common.api.internal.zaau;
import com.google.android.gms.common.api.internal.zaaw;

/**
 * A Runnable that calls {@link #runLocked()} while holding the owner's lock.
 */
public abstract class LockedRunnable implements Runnable {
    public final zaaw mOwner;

    public LockedRunnable(zaaw owner, zaau state) {
        this.mOwner = owner;
    }

    @WorkerThread
    public abstract void runLocked();

    @Override
    @WorkerThread
    public final void run() {
        this.mOwner.b.lock();
        try {
            // Thread.interrupted also clears the flag, so the interrupt is consumed by this skip.
            if (!Thread.interrupted()) {
                runLocked();
                return;
            } else {
                return;
            }
        } catch (RuntimeException e) {
            this.mOwner.a.g(e);
        } finally {
            this.mOwner.b.unlock();
        }
    }
}
