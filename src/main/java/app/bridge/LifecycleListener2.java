/*
 * A callback contract that reports a version number and receives each newly created
 * LifecycleDelegate.
 */
package app.bridge;

import com.google.android.gms.dynamic.LifecycleDelegate;

public interface LifecycleListener2 {

    int getVersion();

    void onDelegateCreated(LifecycleDelegate delegate);
}
