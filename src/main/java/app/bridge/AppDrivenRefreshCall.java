/*
 * HostCall whose dispatch casts the host to IConstraintHost and returns its
 * isAppDrivenRefreshEnabled answer boxed; the int constructor ignores its argument.
 */
package app.bridge;

import android.os.RemoteException;

import androidx.car.app.HostCall;
import androidx.car.app.constraints.IConstraintHost;

public final class AppDrivenRefreshCall implements HostCall {
    public AppDrivenRefreshCall() {}

    @Override
    public final Object dispatch(Object host) throws RemoteException {
        return ((IConstraintHost) host).isAppDrivenRefreshEnabled();
    }

    public AppDrivenRefreshCall(int i) {}
}
