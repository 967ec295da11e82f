/*
 * A Callable that, when run, hands the stored CustomSignals to the stored FirebaseRemoteConfig
 * through its t method and returns null, so it can be submitted to any executor that accepts a
 * Callable.
 */
package okhttp3;

import com.google.firebase.remoteconfig.CustomSignals;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.concurrent.Callable;

/** Callable that passes {@link CustomSignals} to a {@link FirebaseRemoteConfig}. */
public final class AD implements Callable<Void> {
  public final FirebaseRemoteConfig firebaseRemoteConfig;
  public final CustomSignals customSignals;

  public AD(FirebaseRemoteConfig firebaseRemoteConfig, CustomSignals customSignals) {
    this.firebaseRemoteConfig = firebaseRemoteConfig;
    this.customSignals = customSignals;
  }

  @Override
  public Void call() throws Exception {
    firebaseRemoteConfig.t(customSignals);
    return null;
  }
}
