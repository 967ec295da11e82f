/*
 * Exposes a future backed by an inner zzq, a tK1 built around this object, while holding its zzr
 * owner only weakly. get, isDone, toString and listener registration all delegate to the inner
 * future. cancel also calls a() on the owner, but only when cancellation succeeds and the owner
 * has not been collected. Completion goes through a(Object) for a value and b(Throwable) for a
 * failure.
 */
package okhttp3;

import androidx.annotation.NonNull;

import com.google.android.gms.internal.play_billing.zzeu;
import com.google.android.gms.internal.play_billing.zzq;
import com.google.android.gms.internal.play_billing.zzr;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class OK1 implements zzeu {
    /**
     * A WeakReference lets the owner be garbage-collected even while this future is still
     * referenced; get() then returns null.
     */
    public final WeakReference a;
    public final zzq b = new tK1(this);

    public OK1(zzr zzr) {
        this.a = new WeakReference(zzr);
    }

    @Override
    public final void zzb(@NonNull Runnable runnable, @NonNull Executor executor) {
        this.b.zzb(runnable, executor);
    }

    @Override
    public final boolean cancel(boolean z) {
        // The owner is fetched before cancelling; if it has been collected, the cancel still
        // proceeds and only the owner callback is skipped.
        zzr zzr = (zzr) this.a.get();
        boolean cancel = this.b.cancel(z);
        if (cancel && zzr != null) {
            zzr.a();
        }
        return cancel;
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        return this.b.get();
    }

    @Override
    public final Object get(long j, @NonNull TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.b.get(j, timeUnit);
    }

    @Override
    public final boolean isCancelled() {
        // Reports cancelled only when the inner future's a field currently holds an iu1 instance;
        // the inner future's own isCancelled is not asked.
        return this.b.a instanceof iu1;
    }

    @Override
    public final boolean isDone() {
        return this.b.isDone();
    }

    public final boolean b(Throwable th) {
        // The throwable is wrapped in an s_2 before being stored as the failure.
        com.google.android.gms.internal.play_billing.s_2 failure = new com.google.android.gms.internal.play_billing.s_2(th);
        rq1 helper = zzq.f;
        zzq future = this.b;
        // The failure is installed through helper.d, with null as the expected current value. A
        // false result returns false without calling zzq.a.
        if (!helper.d(future, null, failure)) {
            return false;
        }
        zzq.a(future);
        return true;
    }

    public final boolean a(Object obj) {
        return this.b.zzd(obj);
    }

    @Override
    public final String toString() {
        return this.b.toString();
    }
}
