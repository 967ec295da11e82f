/*
 * Runs the owner's success callback on a worker thread and reports the outcome to the owner's
 * handler. A returned PendingResult is posted as message 0, and a RuntimeException is posted as
 * message 1. The finally block clears the BasePendingResult.n flag, passes the result to zada.m
 * and, if owner.g still yields a GoogleApiClient, calls zap on it with the owner.
 */
package app.bridge;

import android.os.Handler;

import androidx.annotation.WorkerThread;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.api.internal.zada;
import com.google.android.gms.common.internal.Preconditions;

public final class PendingResultTask implements Runnable {
    public final zada owner;
    public final Result result;

    public PendingResultTask(zada zadaVar, Result result) {
        this.owner = zadaVar;
        this.result = result;
    }

    @Override
    @WorkerThread
    public final void run() {
        try {
            BasePendingResult.n.set(true);
            // If owner.a is null, checkNotNull throws NullPointerException, which is a
            // RuntimeException, so it is caught below and posted as message 1.
            PendingResult onSuccess = Preconditions.checkNotNull(this.owner.a).onSuccess(this.result);
            Handler handler = this.owner.h;
            handler.sendMessage(handler.obtainMessage(0, onSuccess));
        } catch (RuntimeException e) {
            Handler handler2 = this.owner.h;
            handler2.sendMessage(handler2.obtainMessage(1, e));
        } finally {
            // Because this runs in finally, the flag is reset on both the success and the failure
            // path.
            BasePendingResult.n.set(false);
            zada.m(this.result);
            // When get() returns null, the zap step is skipped.
            GoogleApiClient googleApiClient = (GoogleApiClient) this.owner.g.get();
            if (googleApiClient != null) {
                googleApiClient.zap(this.owner);
            }
        }
    }
}
