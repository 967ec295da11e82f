/*
 * Exposes the zzH() value of a FirebaseAnalytics instance's field a through Callable, so it can be
 * submitted to an executor.
 */
package app.bridge;

import androidx.annotation.Nullable;

import com.google.firebase.analytics.FirebaseAnalytics;

import j$.util.Objects;

import java.util.concurrent.Callable;

/** A callable returning zzH() of the measurement instance held by {@link FirebaseAnalytics}. */
public final class AnalyticsIdCallable implements Callable {
    public final FirebaseAnalytics analytics;

    public AnalyticsIdCallable(FirebaseAnalytics firebaseAnalytics) {
        // The check fails fast at construction, so call() never sees a null analytics.
        this.analytics = (FirebaseAnalytics) Objects.requireNonNull(firebaseAnalytics);
    }

    @Nullable
    @Override
    public final Object call() throws Exception {
        // Any exception from zzH propagates out of call().
        return this.analytics.a.zzH();
    }
}
