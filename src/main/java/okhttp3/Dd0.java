/*
 * Deferred handler whose handle method ignores the provider it receives; both constructors are
 * empty.
 */
package okhttp3;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class Dd0 implements Deferred.DeferredHandler {
    public Dd0() {
    }

    @Override
    public final void handle(Provider provider) {
    }

    public Dd0(int i) {
    }
}
