/*
 * Delivers one stored capability change to a listener handed over by ListenerHolder; a failed
 * delivery is dropped without any action.
 */
package app.bridge;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.wearable.CapabilityApi;
import com.google.android.gms.wearable.internal.zzas;

public final class CapabilityChangedNotifier implements ListenerHolder.Notifier {
    
    public final zzas capability;
    
    public CapabilityChangedNotifier(zzas capability) {
        this.capability = capability;
    }
    
    /**
     * The listener must be a CapabilityApi.CapabilityListener, or the cast throws
     * ClassCastException.
     */
    @Override
    public final void notifyListener(Object listener) {
        ((CapabilityApi.CapabilityListener) listener).onCapabilityChanged(capability);
    }
    
    @Override
    public final void onNotifyListenerFailed() {
    }
}
