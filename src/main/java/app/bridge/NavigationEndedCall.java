/*
 * HostCall that calls navigationEnded on the INavigationHost it receives and returns null, because
 * that call yields no result.
 */
package app.bridge;

import android.os.RemoteException;

import androidx.car.app.HostCall;
import androidx.car.app.navigation.INavigationHost;

public final class NavigationEndedCall implements HostCall {
    public NavigationEndedCall() {}

    @Override // androidx.car.app.HostCall
    public final Object dispatch(Object obj) throws RemoteException {
        ((INavigationHost) obj).navigationEnded();
        return null;
    }

    public NavigationEndedCall(int i) {}
}
