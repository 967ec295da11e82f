/*
 * Delivers one captured LocationAvailability to a listener: notifyListener casts the listener to
 * LocationCallback and calls onLocationAvailability with the captured value.
 */
package okhttp3;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;

public final class Wk1 implements ListenerHolder.Notifier {
    public final LocationAvailability a;

    public Wk1(ul1 locationRequestContext, LocationAvailability locationAvailability) {
        this.a = locationAvailability;
    }

    @Override // com.google.android.gms.common.api.internal.ListenerHolder.Notifier
    public final void notifyListener(Object obj) {
        ((LocationCallback) obj).onLocationAvailability(this.a);
    }

    /**
     * A failed delivery is ignored, so nothing is retried or reported.
     */
    @Override // com.google.android.gms.common.api.internal.ListenerHolder.Notifier
    public final void onNotifyListenerFailed() {
    }
}
