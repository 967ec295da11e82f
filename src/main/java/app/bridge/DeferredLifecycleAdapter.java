/*
 * A LifecycleStep for a DeferredLifecycleHelper that reports the fixed value 5 from getVersion
 * and, once a delegate has been created, calls onResume on the helper's a.
 */
package app.bridge;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.LifecycleDelegate;

public final class DeferredLifecycleAdapter implements LifecycleStep {
    public final DeferredLifecycleHelper helper;

    public DeferredLifecycleAdapter(DeferredLifecycleHelper helper2) {
        this.helper = helper2;
    }

    @Override
    public final int getVersion() {
        return 5;
    }

    @Override
    public final void onDelegateCreated(LifecycleDelegate delegate) {
        this.helper.a.onResume();
    }
}
