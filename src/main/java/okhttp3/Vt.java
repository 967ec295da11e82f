package okhttp3;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.AbstractResolvableFuture;

import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A {@link ScheduledFuture} implementation which defers implementation to an inner completer.
 */
@SuppressLint("RestrictedApi")
public class Vt<V> extends AbstractResolvableFuture<V> implements ScheduledFuture<V> {
    /**
     * Future created by the factory; it supplies the delay and ordering, and is cancelled once
     * this future is done.
     */
    public final ScheduledFuture<?> delegate;

    /** Provides a ScheduledFuture which completes with the future provided by the user. */
    public interface c_2<T> {
        ScheduledFuture<?> create(@NonNull b_2<T> completer);
    }

    /** Used locally and on behalf of the user to set or fail the future. */
    public interface b_2<T> {
        void set(T result);

        void fail(Throwable throwable);
    }

    /**
     * The completer is given to the factory before delegate is assigned, so the factory must not
     * complete this future synchronously. afterDone would then read a null delegate.
     */
    public Vt(@NonNull c_2<V> factory) {
        delegate =
                factory.create(
                        new b_2<V>() {
                            @Override
                            public void set(V result) {
                                // Completing this future triggers afterDone, which cancels the
                                // delegate.
                                completeWith(Vt.this, result);
                            }

                            @Override
                            public void fail(Throwable throwable) {
                                failWith(Vt.this, throwable);
                            }
                        });
    }

    @Override
    public void afterDone() {
        // On cancel, failure or success the delegate is cancelled, with interruption only when
        // this future was cancelled with interruption.
        delegate.cancel(wasInterrupted());
    }

    // Used by the completer to complete the future.
    public static <T> boolean completeWith(@NonNull Vt<T> completable, T value) {
        // Returns false if the future was already done.
        return completable.set(value);
    }

    // Used by the completer to fail the future.
    public static <T> boolean failWith(@NonNull Vt<T> completable, Throwable throwable) {
        return completable.setException(throwable);
    }

    @Override
    public long getDelay(@NonNull TimeUnit unit) {
        // Delay and ordering come only from the delegate, not from when this future completes.
        return delegate.getDelay(unit);
    }

    @Override
    public int compareTo(@NonNull Delayed delayed) {
        return delegate.compareTo(delayed);
    }
}
