package app.bridge;

import android.os.Build;

import javax.annotation.Nullable;

/** Static helper to get the SDK version */
public final class SdkVersion {
  @Nullable
  public static Integer getSdkVersion() {
    // Autoboxed SDK_INT, so this never actually returns null.
    return Build.VERSION.SDK_INT;
  }
}
