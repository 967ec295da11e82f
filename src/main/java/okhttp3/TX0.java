/*
 * Receives module-install status updates and relays each one through a ListenerHolder. zab wraps
 * the update, together with this object, in a new SX0 and asks the holder to notify its listener
 * with it.
 */
package okhttp3;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate;
import com.google.android.gms.common.moduleinstall.internal.zag;

public final class TX0 extends zag {
    public final ListenerHolder listenerHolder;

    public TX0(ListenerHolder listenerHolder) {
        this.listenerHolder = listenerHolder;
    }

    @Override // com.google.android.gms.common.moduleinstall.internal.zag
    public final void zab(ModuleInstallStatusUpdate moduleInstallStatusUpdate) {
        SX0 sx0 = new SX0(this, moduleInstallStatusUpdate);
        this.listenerHolder.notifyListener(sx0);
    }
}
