package app.bridge;

import androidx.car.app.CarContext;
import androidx.car.app.HostCall;
import androidx.car.app.ICarHost;

/**
 * Host call that passes the car host to CarContext.
 */
public final class CarHostCall implements HostCall {
  public CarHostCall() {
  }

  public CarHostCall(int marker) {
  }

  @Override
  public final Object dispatch(Object host) {
    CarContext.e((ICarHost) host);
    return null;
  }
}
