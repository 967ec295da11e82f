/*
 * Receives orientation updates through zzd and hands each one, wrapped in a
 * DeviceOrientationNotifier, to whichever ListenerHolder is current. The holder is swapped or
 * cleared under this object's lock. zzd only reads it under the lock and notifies after releasing
 * it.
 */
package app.bridge;

import androidx.annotation.GuardedBy;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.DeviceOrientation;
import com.google.android.gms.location.zzs;

public final class DeviceOrientationListenerWrapper extends zzs {
    @GuardedBy("this")
    public ListenerHolder listenerHolder;

    public DeviceOrientationListenerWrapper(ListenerHolder listenerHolder) {
        this.listenerHolder = listenerHolder;
    }

    public final synchronized void setListenerHolder(ListenerHolder holder) {
        ListenerHolder prevHolder = listenerHolder;
        // Passing the same holder does nothing; a different one clears the old holder first, so it
        // drops its listener before the replacement takes over.
        if (prevHolder != holder) {
            prevHolder.clear();
            this.listenerHolder = holder;
        }
    }

    @Override
    public final void zzd(final DeviceOrientation deviceOrientation) {
        ListenerHolder holder = null;
        synchronized (this) {
            holder = listenerHolder;
        }

        // Notifying outside the lock keeps listener delivery from holding up a concurrent
        // setListenerHolder or clearListener.
        holder.notifyListener(new DeviceOrientationNotifier(this, deviceOrientation));
    }

    public final synchronized void clearListener() {
        listenerHolder.clear();
    }
}
