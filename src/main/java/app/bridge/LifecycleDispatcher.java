/*
 * Glide Lifecycle implementation that keeps listeners and broadcasts start, stop and destroy to
 * them. The dispatch methods update the flags first, and addListener reads those flags to replay
 * the current state to a late listener.
 */
package app.bridge;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.util.Util;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class LifecycleDispatcher implements Lifecycle {
    /**
     * Backed by a WeakHashMap, so this set alone does not keep a listener reachable.
     */
    public final Set<LifecycleListener> listeners = Collections.newSetFromMap(new WeakHashMap<>());
    public boolean isDestroyed;
    public boolean isStarted;

    public void dispatchDestroy() {
        // Nothing clears this flag, so once destroyed, every later addListener replays onDestroy,
        // even after dispatchStart.
        this.isDestroyed = true;
        // Iterates Glide's snapshot instead of the live set, so a callback that adds or removes a
        // listener does not modify the collection being walked.
        for (LifecycleListener listener : Util.getSnapshot(this.listeners)) {
            listener.onDestroy();
        }
    }

    @Override
    public void addListener(@NonNull LifecycleListener listener) {
        this.listeners.add(listener);
        // Destroyed takes precedence over started; a listener added before any start gets onStop.
        // Adding a listener twice keeps one set entry but fires the callback again.
        if (this.isDestroyed) {
            listener.onDestroy();
        } else if (this.isStarted) {
            listener.onStart();
        } else {
            listener.onStop();
        }
    }

    public void dispatchStart() {
        this.isStarted = true;
        for (LifecycleListener listener : Util.getSnapshot(this.listeners)) {
            listener.onStart();
        }
    }

    public void dispatchStop() {
        this.isStarted = false;
        for (LifecycleListener listener : Util.getSnapshot(this.listeners)) {
            listener.onStop();
        }
    }

    @Override
    public void removeListener(@NonNull LifecycleListener listener) {
        this.listeners.remove(listener);
    }
}
