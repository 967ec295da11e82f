/*
 * HostCall that casts its argument to IAppHost, calls invalidate() and returns null; a
 * RemoteException propagates to the caller.
 */
package app.bridge;

import android.os.RemoteException;

import androidx.car.app.HostCall;
import androidx.car.app.IAppHost;

public final class InvalidateHostCall implements HostCall {
    public InvalidateHostCall() {
    }

    @Override
    public final Object dispatch(Object obj) throws RemoteException {
        ((IAppHost) obj).invalidate();
        return null;
    }

    public InvalidateHostCall(int i) {
    }
}
