/*
 * Runnable that calls zzs on the wrapped task each time it runs.
 */
package app.bridge;

import com.google.android.gms.internal.ads.zzfkt;

public final class RunnableDelegate implements Runnable {
    public final zzfkt task;

    public RunnableDelegate(zzfkt task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.zzs();
    }
}
