/*
 * Runs the callbacks of a LifecycleCallback in lifecycle order, up to the stage held in a
 * LifecycleState.
 */
package app.bridge;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import j$.util.Objects;

public final class LifecycleStateRunnable implements Runnable {
    public final LifecycleCallback callback;

    public final String bundleKey;

    public final LifecycleState state;

    public LifecycleStateRunnable(LifecycleState state, LifecycleCallback callback, String str) {
        this.callback = callback;
        this.bundleKey = str;
        Objects.requireNonNull(state);
        this.state = state;
    }

    @Override
    public final void run() {
        // Stages are cumulative. Stage 3 runs onCreate, onStart and onResume in that order, and
        // stage 0 runs nothing.
        if (this.state.lifecycleStage > 0) {
            LifecycleCallback callback = this.callback;
            Bundle bundleValue = this.state.savedState;
            // Passes the sub-bundle stored under bundleKey. It passes null when there is no saved
            // state or when Bundle.getBundle finds no such key.
            callback.onCreate(bundleValue != null ? bundleValue.getBundle(this.bundleKey) : null);
        }
        if (this.state.lifecycleStage >= 2) {
            this.callback.onStart();
        }
        if (this.state.lifecycleStage >= 3) {
            this.callback.onResume();
        }
        if (this.state.lifecycleStage >= 4) {
            this.callback.onStop();
        }
        if (this.state.lifecycleStage >= 5) {
            this.callback.onDestroy();
        }
    }
}
