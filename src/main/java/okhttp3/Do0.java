/*
 * Provider whose get runs RemoteConfigComponent.a() and then returns null on every call.
 */
package okhttp3;

import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

public final class Do0 implements Provider {
    public Do0() {
    }

    @Override
    public final Object get() {
        RemoteConfigComponent.a();
        return null;
    }

    public Do0(int i) {
    }
}
